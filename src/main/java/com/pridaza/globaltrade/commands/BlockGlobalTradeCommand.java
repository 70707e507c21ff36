/*
 * Flips GlobalTrade.GLOBAL_TRADE each time the command runs and whispers the issuer the text for
 * the new state, so two runs restore the original value.
 */
package com.pridaza.globaltrade.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.pridaza.globaltrade.GlobalTrade;

public class BlockGlobalTradeCommand extends Command
{
    public BlockGlobalTradeCommand(String permission, String[] keys)
    {
        super(permission, keys);
    }

    /**
     * Always returns true; the flag is static, so one change applies to all users, not only the
     * issuer.
     */
    public boolean handle(GameClient gameClient, String[] params) throws Exception
    {
        if (GlobalTrade.GLOBAL_TRADE)
        {
            GlobalTrade.GLOBAL_TRADE = false;
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("trade.cmd_blockglobaltrade.off.success"));
        }
        else
        {
            GlobalTrade.GLOBAL_TRADE = true;
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("trade.cmd_blockglobaltrade.on.success"));
        }

        return true;
    }
}
