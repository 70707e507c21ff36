// Stand-in for the emulator.
package com.eu.habbo.habbohotel.users;

import java.util.HashMap;
import java.util.Map;

public class HabboStats
{
    public final Map<String, Object> cache = new HashMap<>();
}
