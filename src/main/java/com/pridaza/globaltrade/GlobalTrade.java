/*
 * Adds two chat commands to the emulator: one switches a shared in-memory global-trade flag, and
 * one sets a per-user trade-ban end time. It also swaps in its own handler for an incoming trade
 * packet. At startup it widens the texts column, adds permission and user-setting columns, and
 * registers default texts before the commands. While a user is online, the ban time lives in their
 * stats cache; it is loaded from users_settings at login and written back at disconnect.
 */
package com.pridaza.globaltrade;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserDisconnectEvent;
import com.eu.habbo.plugin.events.users.UserLoginEvent;
import com.pridaza.globaltrade.commands.BlockGlobalTradeCommand;
import com.pridaza.globaltrade.commands.TradeBanCommand;
import com.pridaza.globaltrade.events.TradeStartEventPlugin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GlobalTrade extends HabboPlugin implements EventListener
{
    private static final Logger LOGGER = LoggerFactory.getLogger(GlobalTrade.class);
    /**
     * Set in onEnable before the listener is registered, because the static onEmulatorLoaded
     * handler reaches the setup code through it.
     */
    public static GlobalTrade INSTANCE = null;
    /**
     * Starts true when the class loads and is flipped only by BlockGlobalTradeCommand; it is never
     * written to the database.
     */
    public static boolean GLOBAL_TRADE = true;
    /**
     * Cache key under which the trade-ban end time is kept as an Integer; TradeBanCommand uses the
     * same key.
     */
    public static String TRADE_BAN_KEY = "trade.ban.key";

    @Override
    public void onEnable()
    {
        GlobalTrade.INSTANCE = this;
        Emulator.getPluginManager().registerEvents(this, this);
        // When the emulator is not ready yet, setup is left to onEmulatorLoaded instead.
        if (Emulator.isReady)
        {
            this.checkDatabase();
        }
        Emulator.getLogging().logStart("[GlobalTrade] Started Global Trade Command Plugin!");
    }

    @Override
    public void onDisable()
    {
        Emulator.getLogging().logShutdownLine("[GlobalTrade] Stopped Global Trade Command Plugin!");
    }

    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event)
    {
        GlobalTrade.INSTANCE.checkDatabase();
    }

    @Override
    public boolean hasPermission(Habbo habbo, String permission)
    {
        // Denies every user and permission.
        return false;
    }

    private void checkDatabase()
    {
        boolean reload = false;

        try (final Connection connection = Emulator.getDatabase().getDataSource().getConnection())
        {
            try (final Statement statement = connection.createStatement())
            {
                // Any SQLException from this change is swallowed, so the registrations below still
                // run.
                statement.execute("ALTER TABLE  `emulator_texts` CHANGE  `value`  `value` VARCHAR( 4096 ) CHARACTER SET latin1 COLLATE latin1_swedish_ci NOT NULL");
            }
        }
        catch (SQLException e)
        {
        }

        // Default texts; the command constructors below read their aliases from the keys entries.
        Emulator.getTexts().register("commands.description.cmd_blockglobaltrade", ":blockglobaltrade");
        Emulator.getTexts().register("trade.cmd_blockglobaltrade.keys", "blockglobaltrade");
        Emulator.getTexts().register("trade.cmd_blockglobaltrade.off.success", "Succesfully disabled global trading");
        Emulator.getTexts().register("trade.cmd_blockglobaltrade.on.success", "Succesfully enabled global trading");

        Emulator.getTexts().register("commands.description.cmd_trade_ban", ":tradeban <username> <seconds>");
        Emulator.getTexts().register("trade.cmd_trade_ban.keys", "tradeban");
        Emulator.getTexts().register("trade.cmd_trade_ban.success", "Succesfully trade banned %user%");
        Emulator.getTexts().register("trade.cmd_trade_ban.unsuccess", "Succesfully trade unbanned %user%");
        Emulator.getTexts().register("trade.cmd_trade_ban.not_found", "Could not find %user%");
        Emulator.getTexts().register("trade.cmd_trade_ban.error", "Please fill in the right amount of seconds");
        Emulator.getTexts().register("trade.cmd_trade_ban.banned", "You have been trade banned");
        Emulator.getTexts().register("trade.cmd_trade_ban.unbanned", "You have been trade unbanned");

        // reload becomes true once either column is newly added, and it stays true. If a column
        // already exists, the ALTER fails and the earlier value passes through, so permissions are
        // reloaded only when something was added.
        reload = this.registerPermission("cmd_blockglobaltrade", "'0', '1'", "0", reload);
        reload = this.registerPermission("cmd_trade_ban", "'0', '1'", "0", reload);
        // Adds trade_ban with default 0 for users never banned; if the column already exists, the
        // failure is ignored.
        this.registerUserSetting("trade_ban", "INT(11)", "0");
        if (reload)
        {
            Emulator.getGameEnvironment().getPermissionsManager().reload();
        }
        // The keys text is split on semicolons, so "blockglobaltrade" gives one alias and "a;b"
        // would give two.
        CommandHandler.addCommand(new BlockGlobalTradeCommand("cmd_blockglobaltrade", Emulator.getTexts().getValue("trade.cmd_blockglobaltrade.keys").split(";")));
        CommandHandler.addCommand(new TradeBanCommand("cmd_trade_ban", Emulator.getTexts().getValue("trade.cmd_trade_ban.keys").split(";")));
        // Hook the incoming trade start packet with the plugin's own handler
        Emulator.getGameServer().getPacketManager().registerCallable(1481, new TradeStartEventPlugin());
    }

    /**
     * Returns true when the column was added; otherwise it hands back the caller's reload flag, so
     * a chain of calls keeps any earlier success.
     */
    private boolean registerPermission(String permission, String enumValues, String defaultValue, boolean reload)
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection())
        {
            try (PreparedStatement statement = connection.prepareStatement("ALTER TABLE  `permissions` ADD  `" + permission + "` ENUM(  " + enumValues + " ) NOT NULL DEFAULT  '" + defaultValue + "'"))
            {
                statement.execute();
                return true;
            }
        }
        catch (SQLException e)
        {
            return reload;
        }
    }

    private void registerUserSetting(String column, String type, String defaultValue)
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection())
        {
            try (PreparedStatement statement = connection.prepareStatement("ALTER TABLE  `users_settings` ADD  `" + column + "` " + type + " NOT NULL DEFAULT  '" + defaultValue + "'"))
            {
                statement.execute();
            }
        }
        catch (SQLException e)
        {
        }
    }

    @EventHandler
    public void onUserLogin(UserLoginEvent event)
    {
        // If the key is already cached, the database is not read and the cached value is kept.
        if (event.habbo.getHabboStats().cache.containsKey(TRADE_BAN_KEY))
            return;

        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection())
        {
            try (PreparedStatement statement = connection.prepareStatement("SELECT trade_ban FROM users_settings WHERE user_id = ? LIMIT 1"))
            {
                statement.setInt(1, event.habbo.getHabboInfo().getId());
                try (ResultSet set = statement.executeQuery())
                {
                    // With no users_settings row the key stays absent, so the disconnect handler
                    // writes nothing for this user.
                    if (set.next())
                    {
                        // getInt gives 0 for the column default; the value is boxed to Integer,
                        // which the cast at disconnect relies on.
                        event.habbo.getHabboStats().cache.put(TRADE_BAN_KEY, set.getInt("trade_ban"));
                    }
                }
            }
        }
        catch (SQLException e)
        {
            Emulator.getLogging().logSQLException(e);
        }
    }


    @EventHandler
    public static void onUserDisconnectEvent(UserDisconnectEvent event)
    {
        // Only users whose value was cached at login or set by TradeBanCommand are written back.
        if (!event.habbo.getHabboStats().cache.containsKey(TRADE_BAN_KEY))
            return;

        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection())
        {
            try (PreparedStatement statement = connection.prepareStatement("UPDATE users_settings SET trade_ban = ? WHERE user_id = ? LIMIT 1"))
            {
                // The cached value is an Integer, coming from either the login query or
                // TradeBanCommand.
                statement.setInt(1, (Integer)event.habbo.getHabboStats().cache.get(TRADE_BAN_KEY));
                statement.setInt(2, event.habbo.getHabboInfo().getId());
                statement.execute();
            }
        }
        catch (SQLException e)
        {
            Emulator.getLogging().logSQLException(e);
        }
    }

    /**
     * Only prints a note; the plugin runs inside the emulator.
     */
    public static void main(String[] args)
    {
        System.out.println("Don't run this seperately");
    }
}
