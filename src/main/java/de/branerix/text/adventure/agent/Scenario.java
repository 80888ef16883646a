package de.branerix.text.adventure.agent;

import java.util.List;

/**
 * A list of commands. The field is package-private and has no initial value, so it starts as null.
 */
public class Scenario {
    List<Command> commands;
}
