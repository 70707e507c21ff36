// Stand-in for the emulator.
package com.eu.habbo.networking.gameserver;

import com.eu.habbo.messages.PacketManager;

public class GameServer
{
    private final PacketManager packetManager = new PacketManager();

    public PacketManager getPacketManager()
    {
        return this.packetManager;
    }
}
