// Stand-in for FML's mod bus marker (not the real FML): only events of this type may go on a mod bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
