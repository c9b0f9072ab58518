// Stand-in for the FML mod loader.
package net.neoforged.fml.event;

public interface IModBusEvent {}
