/*
 * Carries a DNS query address plus primary and secondary servers as mutable strings, with no
 * checks on their form.
 */
package live.onlyp.hypersonic.apiservices;

public final class DnsSetting {
   private String dnsPrimary;
   private String dnsQueryAddr;
   private String dnsSecondary;

   /**
    * Arguments come in the order query address, primary, secondary, which differs from the field
    * order above.
    */
   public DnsSetting(String dnsQueryAddr, String dnsPrimary, String dnsSecondary) {
      this.dnsQueryAddr = dnsQueryAddr;
      this.dnsPrimary = dnsPrimary;
      this.dnsSecondary = dnsSecondary;
   }

   public final String getDnsPrimary() {
      return this.dnsPrimary;
   }

   public final String getDnsQueryAddr() {
      return this.dnsQueryAddr;
   }

   public final String getDnsSecondary() {
      return this.dnsSecondary;
   }

   public final void setDnsPrimary(String dnsPrimary) {
      this.dnsPrimary = dnsPrimary;
   }

   public final void setDnsQueryAddr(String dnsQueryAddr) {
      this.dnsQueryAddr = dnsQueryAddr;
   }

   public final void setDnsSecondary(String dnsSecondary) {
      this.dnsSecondary = dnsSecondary;
   }
}
