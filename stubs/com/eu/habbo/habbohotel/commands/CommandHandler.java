// Stand-in for the emulator.
package com.eu.habbo.habbohotel.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandHandler
{
    private static final Map<Class<?>, Command> commands = new LinkedHashMap<>();

    public static void addCommand(Command command)
    {
        CommandHandler.commands.put(command.getClass(), command);
    }

    public static boolean handleCommand(GameClient gameClient, String text) throws Exception
    {
        String[] params = text.substring(1).split(" ");
        for (Command command : CommandHandler.commands.values())
        {
            if (Arrays.asList(command.keys).contains(params[0]) && Emulator.getGameEnvironment().getPermissionsManager().hasPermission(gameClient.getHabbo(), command.permission))
            {
                return command.handle(gameClient, params);
            }
        }
        return false;
    }
}
