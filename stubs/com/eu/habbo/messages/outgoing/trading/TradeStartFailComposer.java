// Stand-in for the emulator.
package com.eu.habbo.messages.outgoing.trading;

import com.eu.habbo.messages.outgoing.MessageComposer;

public class TradeStartFailComposer extends MessageComposer
{
    private final int code;

    public TradeStartFailComposer(int code)
    {
        this.code = code;
    }

    @Override
    public String toString()
    {
        return "TradeStartFailComposer(" + this.code + ")";
    }
}
