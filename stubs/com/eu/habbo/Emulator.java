// Stand-in for the emulator.
package com.eu.habbo;

import com.eu.habbo.core.Logging;
import com.eu.habbo.core.TextsManager;
import com.eu.habbo.database.Database;
import com.eu.habbo.habbohotel.GameEnvironment;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboManager;
import com.eu.habbo.networking.gameserver.GameServer;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.PluginManager;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;

import java.util.Scanner;

public class Emulator
{
    public static boolean isReady;
    private static Database database;
    private static TextsManager texts;
    private static Logging logging;
    private static GameEnvironment gameEnvironment;
    private static GameServer gameServer;
    private static PluginManager pluginManager;

    public static void start() throws Exception
    {
        database = new Database();
        logging = new Logging();
        texts = new TextsManager();
        pluginManager = new PluginManager();
        gameEnvironment = new GameEnvironment();
        gameServer = new GameServer();
        pluginManager.load();
        isReady = true;
        pluginManager.fireEvent(new EmulatorLoadedEvent());
    }

    public static void stop()
    {
        for (HabboPlugin plugin : pluginManager.getPlugins())
        {
            plugin.onDisable();
        }
    }

    public static void handle(String line) throws Exception
    {
        String[] parts = line.split(" ", 2);
        HabboManager habbos = gameEnvironment.getHabboManager();
        Habbo habbo = habbos.getHabbo(parts[0]);
        if (parts.length < 2)
        {
            return;
        }
        if (parts[1].equals("login"))
        {
            habbos.login(parts[0]);
        }
        else if (habbo == null)
        {
            System.out.println(parts[0] + " is not online");
        }
        else if (parts[1].equals("logout"))
        {
            habbos.logout(habbo);
        }
        else if (parts[1].equals("trade"))
        {
            gameServer.getPacketManager().handlePacket(habbo.getClient(), 1481);
        }
        else if (!parts[1].startsWith(":") || !CommandHandler.handleCommand(habbo.getClient(), parts[1]))
        {
            System.out.println(habbo.getHabboInfo().getUsername() + " says: " + parts[1]);
        }
    }

    public static void main(String[] args) throws Exception
    {
        start();
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine())
        {
            handle(console.nextLine());
        }
        stop();
    }

    public static int getIntUnixTimestamp()
    {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static Database getDatabase()
    {
        return database;
    }

    public static TextsManager getTexts()
    {
        return texts;
    }

    public static Logging getLogging()
    {
        return logging;
    }

    public static GameEnvironment getGameEnvironment()
    {
        return gameEnvironment;
    }

    public static GameServer getGameServer()
    {
        return gameServer;
    }

    public static PluginManager getPluginManager()
    {
        return pluginManager;
    }
}
