/*
 * Supplies an OrderService. LazyCaches.completedCache stores values of this type.
 */
package payment.api;

public interface ServiceProvider {
  OrderService getService();
}
