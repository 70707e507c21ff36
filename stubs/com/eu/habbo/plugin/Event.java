// Stand-in for the emulator.
package com.eu.habbo.plugin;

public abstract class Event
{
}
