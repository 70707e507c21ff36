// Stand-in for the emulator.
package com.eu.habbo.core;

import java.sql.SQLException;

public class Logging
{
    public void logStart(String line)
    {
        System.out.println(line);
    }

    public void logShutdownLine(String line)
    {
        System.out.println(line);
    }

    public void logSQLException(SQLException e)
    {
        System.out.println(e);
    }
}
