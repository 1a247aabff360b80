/*
 * Contract for handlers that decide whether they accept a MenuModel and apply a boolean state to
 * it.
 */
package unnamed;

public interface RequestHandler{
	boolean canHandle(MenuModel menu);
	void apply(MenuModel menu, boolean state);
}
