/*
 * Vets a trade-start message by cancelling it and sending a failure code: 1 when global trading is
 * off, 2 while the user's cached trade ban has not expired, otherwise the message proceeds.
 */
package com.pridaza.globaltrade.events;

import com.eu.habbo.Emulator;
import com.eu.habbo.messages.ICallable;
import com.eu.habbo.messages.incoming.MessageHandler;
import com.eu.habbo.messages.outgoing.trading.TradeStartFailComposer;
import com.pridaza.globaltrade.GlobalTrade;

public class TradeStartEventPlugin implements ICallable {
    public void call (MessageHandler event) {
        if (!GlobalTrade.GLOBAL_TRADE) {
            event.isCancelled = true;
            event.client.sendResponse(new TradeStartFailComposer(1));
            return;
        }

        // GlobalTrade ban
        if ((Integer)event.client.getHabbo().getHabboStats().cache.getOrDefault(GlobalTrade.TRADE_BAN_KEY, 0) > Emulator.getIntUnixTimestamp()) {
            event.isCancelled = true;
            event.client.sendResponse(new TradeStartFailComposer(2));
        }
    }
}
