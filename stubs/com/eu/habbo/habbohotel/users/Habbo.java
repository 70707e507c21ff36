// Stand-in for the emulator.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;

public class Habbo
{
    private final HabboInfo habboInfo;
    private final HabboStats habboStats = new HabboStats();
    private final GameClient client = new GameClient(this);

    public Habbo(HabboInfo habboInfo)
    {
        this.habboInfo = habboInfo;
    }

    public HabboInfo getHabboInfo()
    {
        return this.habboInfo;
    }

    public HabboStats getHabboStats()
    {
        return this.habboStats;
    }

    public GameClient getClient()
    {
        return this.client;
    }

    public void whisper(String text)
    {
        this.whisper(text, RoomChatMessageBubbles.NORMAL);
    }

    public void whisper(String text, RoomChatMessageBubbles bubble)
    {
        // Prints; the emulator sends a whisper packet instead.
        System.out.println("to " + this.habboInfo.getUsername() + " [" + bubble + "]: " + text);
    }
}
