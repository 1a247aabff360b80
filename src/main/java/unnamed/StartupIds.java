package unnamed;

/**
 * Generated resource IDs.
 */
public abstract class StartupIds
{
	public static int androidx_startup = 2131886126;
}
