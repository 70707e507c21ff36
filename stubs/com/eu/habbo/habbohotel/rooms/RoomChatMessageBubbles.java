// Stand-in for the emulator.
package com.eu.habbo.habbohotel.rooms;

public enum RoomChatMessageBubbles
{
    NORMAL,
    ALERT
}
