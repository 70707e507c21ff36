// Stand-in for the emulator.
package com.eu.habbo.messages;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.messages.incoming.MessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PacketManager
{
    private final Map<Integer, List<ICallable>> callables = new HashMap<>();

    public void registerCallable(int header, ICallable callable)
    {
        this.callables.computeIfAbsent(header, key -> new ArrayList<>()).add(callable);
    }

    public void handlePacket(GameClient client, int header)
    {
        // Every header gets this printing handler; the emulator instead builds the handler
        // registered for the header.
        MessageHandler handler = new MessageHandler()
        {
            public void handle()
            {
                System.out.println(this.client.getHabbo().getHabboInfo().getUsername() + " started a trade");
            }
        };
        handler.client = client;
        for (ICallable callable : this.callables.getOrDefault(header, new ArrayList<>()))
        {
            callable.call(handler);
        }
        if (!handler.isCancelled)
        {
            handler.handle();
        }
    }
}
