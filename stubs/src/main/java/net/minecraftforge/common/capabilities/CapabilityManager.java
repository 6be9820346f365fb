// Stands in for Forge's CapabilityManager: each capability is asked for once, so each call makes a new one.
package net.minecraftforge.common.capabilities;

public class CapabilityManager
{
    public static <T> Capability<T> get(CapabilityToken<T> token)
    {
        return new Capability<>();
    }
}
