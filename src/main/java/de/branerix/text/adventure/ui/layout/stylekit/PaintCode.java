/*
 * Public class in the stylekit package with no members.
 */
package de.branerix.text.adventure.ui.layout.stylekit;

public class PaintCode {
}
