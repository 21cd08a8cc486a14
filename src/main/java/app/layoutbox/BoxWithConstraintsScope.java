/*
 * Declares no members of its own and only extends BoxScope.
 */
package app.layoutbox;

public interface BoxWithConstraintsScope extends BoxScope {
}
