/*
 * Sets an online user's trade-ban end time from a seconds count given in the command, then tells
 * both that user and the issuer. The time goes into the target's stats cache under
 * GlobalTrade.TRADE_BAN_KEY, and GlobalTrade saves it to users_settings at disconnect.
 */
package com.pridaza.globaltrade.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;
import com.pridaza.globaltrade.GlobalTrade;

public class TradeBanCommand extends Command
{
    public TradeBanCommand(String permission, String[] keys)
    {
        super(permission, keys);
    }

    public boolean handle(GameClient gameClient, String[] params) throws Exception
    {
        // params[1] is the user name and params[2] the seconds; any other parameter count does
        // nothing and still returns true.
        if (params.length == 3)
        {
            // Null means no user by that name was found, and nothing is changed.
            Habbo habbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(params[1]);
            if (habbo == null)
            {
                gameClient.getHabbo().whisper(Emulator.getTexts().getValue("trade.cmd_trade_ban.not_found").replace("%user%", params[1]), RoomChatMessageBubbles.ALERT);
                return true;
            }
            else
            {
                int time = -1;

                try
                {
                    // Non-numeric or out-of-int-range input, such as "10s", leads to the error
                    // text without touching the cache.
                    time = Integer.parseInt(params[2]);
                }
                catch (Exception e)
                {
                    gameClient.getHabbo().whisper(Emulator.getTexts().getValue("trade.cmd_trade_ban.error"), RoomChatMessageBubbles.ALERT);
                    return true;
                }

                // The sum is done in long to avoid int overflow, then clamped. With now = 1000,
                // 600 seconds stores 1600 and -50 stores 950; Integer.MAX_VALUE seconds stores
                // Integer.MAX_VALUE.
                habbo.getHabboStats().cache.put(GlobalTrade.TRADE_BAN_KEY, (int) Math.min((long) Emulator.getIntUnixTimestamp() + time, Integer.MAX_VALUE));
                // Zero or less stores a time not after now, so no ban holds, and it is reported
                // as an unban.
                if (time <= 0)
                {
                    habbo.whisper(Emulator.getTexts().getValue("trade.cmd_trade_ban.unbanned"), RoomChatMessageBubbles.ALERT);
                    gameClient.getHabbo().whisper(Emulator.getTexts().getValue("trade.cmd_trade_ban.unsuccess").replace("%user%", habbo.getHabboInfo().getUsername()));
                }
                else
                {
                    habbo.whisper(Emulator.getTexts().getValue("trade.cmd_trade_ban.banned"), RoomChatMessageBubbles.ALERT);
                    gameClient.getHabbo().whisper(Emulator.getTexts().getValue("trade.cmd_trade_ban.success").replace("%user%", habbo.getHabboInfo().getUsername()));
                }
            }
        }

        return true;
    }
}
