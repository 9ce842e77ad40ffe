package com.teltaria.framework.componentize;

/**
 * A module's entry points, registered in {@link ComponentManager} under its interface and looked
 * up there by the other modules.
 */
public interface IComponent {
}
