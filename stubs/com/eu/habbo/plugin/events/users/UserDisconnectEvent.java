// Stand-in for the emulator.
package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.Event;

public class UserDisconnectEvent extends Event
{
    public final Habbo habbo;

    public UserDisconnectEvent(Habbo habbo)
    {
        this.habbo = habbo;
    }
}
