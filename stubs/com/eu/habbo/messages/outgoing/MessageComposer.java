// Stand-in for the emulator.
package com.eu.habbo.messages.outgoing;

public abstract class MessageComposer
{
}
