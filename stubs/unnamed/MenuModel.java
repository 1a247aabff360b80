// Stand-in for androidx.appcompat's MenuBuilder (RequestHandler).
package unnamed;

public class MenuModel {
}
