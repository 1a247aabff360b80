/*
 * Static int IDs of XML resources; the fields aren't final, so callers read them at run time
 * instead of inlining them.
 */
package unnamed;

/**
 * Generated XML resource IDs.
 */
public abstract class  XmlResourceIds {

	public static int network_security_config = 2132082694;

	public static int qwerty = 2132082695;
	public static int qwerty_shift = 2132082696;
	public static int symbols = 2132082697;
	public static int symbols_shift = 2132082698;

}
