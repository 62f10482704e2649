/*
 * Holds one category entry, with its id and name both kept as strings and exposed through getters
 * only.
 */
package live.onlyp.hypersonic.apiservices;

public class CategoryAPI {
   private String category_id;
   private String category_name;

   public String getCategory_id() {
      return this.category_id;
   }

   public String getCategory_name() {
      return this.category_name;
   }
}
