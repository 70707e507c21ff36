// Stand-in for the emulator.
package com.eu.habbo.habbohotel.permissions;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PermissionsManager
{
    private final Map<Integer, Set<String>> ranks = new HashMap<>();

    public void reload()
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); ResultSet set = connection.createStatement().executeQuery("SELECT * FROM permissions"))
        {
            this.ranks.clear();
            while (set.next())
            {
                Set<String> granted = new HashSet<>();
                for (int column = 1; column <= set.getMetaData().getColumnCount(); column++)
                {
                    if ("1".equals(set.getString(column)))
                    {
                        granted.add(set.getMetaData().getColumnName(column));
                    }
                }
                this.ranks.put(set.getInt("id"), granted);
            }
        }
        catch (SQLException e)
        {
            Emulator.getLogging().logSQLException(e);
        }
    }

    public boolean hasPermission(Habbo habbo, String permission)
    {
        return this.ranks.getOrDefault(habbo.getHabboInfo().getRank(), new HashSet<>()).contains(permission)
                || Emulator.getPluginManager().getPlugins().stream().anyMatch(plugin -> plugin.hasPermission(habbo, permission));
    }
}
