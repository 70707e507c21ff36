// Stand-in for the emulator.
package com.eu.habbo.habbohotel;

import com.eu.habbo.habbohotel.permissions.PermissionsManager;
import com.eu.habbo.habbohotel.users.HabboManager;

public class GameEnvironment
{
    private final PermissionsManager permissionsManager = new PermissionsManager();
    private final HabboManager habboManager = new HabboManager();

    public GameEnvironment()
    {
        this.permissionsManager.reload();
    }

    public PermissionsManager getPermissionsManager()
    {
        return this.permissionsManager;
    }

    public HabboManager getHabboManager()
    {
        return this.habboManager;
    }
}
