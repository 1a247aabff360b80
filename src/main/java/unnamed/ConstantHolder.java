package unnamed;

public abstract class ConstantHolder {
   /**
    * VALUE is always 0.
    */
   public static final int VALUE;

   static {
      VALUE = 0;
      // Reading the field makes sure SharedConstants is initialized.
   }
}
