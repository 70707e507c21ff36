// Stand-in for the emulator.
package com.eu.habbo.messages.incoming;

import com.eu.habbo.habbohotel.gameclients.GameClient;

public abstract class MessageHandler
{
    public GameClient client;
    public boolean isCancelled = false;

    public abstract void handle();
}
