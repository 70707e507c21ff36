// Stand-in for the emulator.
package com.eu.habbo.core;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class TextsManager
{
    private final Map<String, String> texts = new HashMap<>();

    public TextsManager() throws SQLException
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); ResultSet set = connection.createStatement().executeQuery("SELECT `key`, `value` FROM emulator_texts"))
        {
            while (set.next())
            {
                this.texts.put(set.getString("key"), set.getString("value"));
            }
        }
    }

    public void register(String key, String value)
    {
        if (this.texts.putIfAbsent(key, value) != null)
        {
            return;
        }
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); PreparedStatement statement = connection.prepareStatement("INSERT INTO emulator_texts (`key`, `value`) VALUES (?, ?)"))
        {
            statement.setString(1, key);
            statement.setString(2, value);
            statement.execute();
        }
        catch (SQLException e)
        {
            Emulator.getLogging().logSQLException(e);
        }
    }

    public String getValue(String key)
    {
        return this.texts.get(key);
    }
}
