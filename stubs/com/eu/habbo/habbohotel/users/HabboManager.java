// Stand-in for the emulator.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.Emulator;
import com.eu.habbo.plugin.events.users.UserDisconnectEvent;
import com.eu.habbo.plugin.events.users.UserLoginEvent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class HabboManager
{
    private final Map<String, Habbo> online = new HashMap<>();

    public Habbo getHabbo(String username)
    {
        return this.online.get(username.toLowerCase());
    }

    public void login(String username) throws Exception
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); PreparedStatement statement = connection.prepareStatement("SELECT id, username, `rank` FROM users WHERE username = ?"))
        {
            statement.setString(1, username);
            try (ResultSet set = statement.executeQuery())
            {
                if (!set.next())
                {
                    System.out.println(username + " is no user");
                    return;
                }
                Habbo habbo = new Habbo(new HabboInfo(set.getInt("id"), set.getString("username"), set.getInt("rank")));
                this.online.put(habbo.getHabboInfo().getUsername().toLowerCase(), habbo);
                Emulator.getPluginManager().fireEvent(new UserLoginEvent(habbo));
            }
        }
    }

    public void logout(Habbo habbo) throws Exception
    {
        Emulator.getPluginManager().fireEvent(new UserDisconnectEvent(habbo));
        this.online.remove(habbo.getHabboInfo().getUsername().toLowerCase());
    }
}
