/*
 * Drives the GlobalTrade plugin through a console-style emulator on MariaDB and checks what it
 * prints. Standard output goes into one shared buffer. Scripted lines go through Emulator.handle,
 * and printed() returns and empties the buffer, so each assertion sees only the output since the
 * last call. Before each test, rank 7 gets both command permissions and the permission cache
 * reloads; other rows and emulator state carry over between tests.
 */
package com.pridaza.globaltrade;

import com.eu.habbo.Emulator;
import com.eu.habbo.database.Database;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.sql.DataSource;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GlobalTradeTest
{
    /**
     * Run only for its error: it fails, and the test with it, unless all three columns were added.
     */
    private static final String COLUMNS = "SELECT cmd_blockglobaltrade, cmd_trade_ban, trade_ban FROM permissions, users_settings";
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static DataSource database;

    @BeforeClass
    public static void startEmulator() throws Exception
    {
        System.setOut(new PrintStream(out, true));
        database = new Database().getDataSource();
        loadSchema();
        Emulator.start();
    }

    @Before
    public void grantAdmin() throws Exception
    {
        // Columns reading '1' count as granted; reload refreshes the in-memory ranks and printed()
        // discards setup output.
        sql("UPDATE permissions SET cmd_blockglobaltrade = '1', cmd_trade_ban = '1' WHERE id = 7");
        Emulator.getGameEnvironment().getPermissionsManager().reload();
        printed();
    }

    @Test
    public void startSetsUpOnceEvenWhenReadyAndTakesAliases() throws Exception
    {
        loadSchema();
        // Inserted before start so the plugin picks up the aliases, which ':tb carol' below relies
        // on.
        sql("INSERT INTO emulator_texts VALUES ('trade.cmd_trade_ban.keys', 'tradeban;tb')");
        Emulator.start();
        Emulator.start();
        assertEquals("[GlobalTrade] Started Global Trade Command Plugin!\n[GlobalTrade] Started Global Trade Command Plugin!", printed());
        // The count must not grow with the second start; TextsManager loads stored keys and
        // register skips any already known.
        assertEquals(12, number("SELECT COUNT(*) FROM emulator_texts"));
        sql(COLUMNS);
        this.grantAdmin();
        assertEquals("to admin [ALERT]: Could not find carol", run("admin login", "admin :tb carol 60", "admin logout"));

        loadSchema();
        // With isReady set and no loaded event fired, the columns checked next must come from
        // onEnable itself.
        Emulator.isReady = true;
        new GlobalTrade().onEnable();
        sql(COLUMNS);
        assertTrue(run("admin login", "admin :blockglobaltrade", "admin logout").endsWith("\nadmin says: :blockglobaltrade"));
        Emulator.start();
    }

    @Test
    public void stopLogsItsShutdownLine() throws Exception
    {
        Emulator.stop();
        assertEquals("[GlobalTrade] Stopped Global Trade Command Plugin!", printed());
    }

    @Test
    public void blockGlobalTradeSwitchesTradingForGrantedRanksOnly() throws Exception
    {
        // Alice lacks the permission, so her command is echoed as chat; while trading is blocked
        // her trade fails with code 1.
        assertEquals("alice says: :blockglobaltrade\n"
                + "to admin [NORMAL]: Succesfully disabled global trading\nto alice: TradeStartFailComposer(1)\n"
                + "to admin [NORMAL]: Succesfully enabled global trading\nalice started a trade",
                run("admin login", "alice login", "alice :blockglobaltrade", "admin :blockglobaltrade", "alice trade", "admin :blockglobaltrade", "alice trade", "admin logout", "alice logout"));
    }

    @Test
    public void tradeBanBansLiftsAndRefusesBadInput() throws Exception
    {
        // A 60-second ban fails trades with code 2, a 0-second ban lifts it, and offline alice is
        // not found.
        assertEquals("to bob [ALERT]: You have been trade banned\nto admin [NORMAL]: Succesfully trade banned bob\nto bob: TradeStartFailComposer(2)\n"
                + "to bob [ALERT]: You have been trade unbanned\nto admin [NORMAL]: Succesfully trade unbanned bob\nbob started a trade\n"
                + "to admin [ALERT]: Could not find alice\nto admin [ALERT]: Please fill in the right amount of seconds",
                run("admin login", "bob login", "admin :tradeban bob 60", "bob trade", "admin :tradeban bob 0", "bob trade", "admin :tradeban alice 60", "admin :tradeban bob soon", "admin :tradeban bob", "admin logout", "bob logout"));
    }

    @Test
    public void banOutlivesLogoutAndLogin() throws Exception
    {
        run("admin login", "bob login", "admin :tradeban bob 60", "admin logout", "bob logout");
        // trade_ban holds an expiry time, so over 50 of the 60 seconds remain and a new login
        // still refuses trade.
        assertTrue(number("SELECT trade_ban - UNIX_TIMESTAMP() FROM users_settings WHERE user_id = 3") > 50);
        assertEquals("to bob: TradeStartFailComposer(2)", run("bob login", "bob trade", "bob logout"));
    }

    @Test
    public void mainSaysNotToRunItAlone()
    {
        GlobalTrade.main(new String[0]);
        assertEquals("Don't run this seperately", printed());
    }

    private static String printed()
    {
        // Trimming drops the final line break, so expected texts end without one.
        String text = out.toString().trim();
        out.reset();
        return text;
    }

    private static String run(String... lines) throws Exception
    {
        for (String line : lines)
        {
            Emulator.handle(line);
        }
        return printed();
    }

    private static void loadSchema() throws Exception
    {
        // Splitting on ';\n' means each statement must end its line with a semicolon.
        for (String statement : new String(Files.readAllBytes(Paths.get("stubs/schema.sql")), "UTF-8").split(";\n"))
        {
            sql(statement);
        }
    }

    private static void sql(String statement) throws Exception
    {
        try (Connection connection = database.getConnection())
        {
            connection.createStatement().execute(statement);
        }
    }

    private static int number(String query) throws Exception
    {
        try (Connection connection = database.getConnection(); ResultSet set = connection.createStatement().executeQuery(query))
        {
            set.next();
            return set.getInt(1);
        }
    }
}
