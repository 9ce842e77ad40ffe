package app.bean;

/**
 * One page of the xplay account bill (xplay/account/bill): the account, and in "bill" its records.
 */
public class BillAccount {

    /**
     * One record of the bill. type is "income", "pay", "refund", "cash" or "cash_failed"; amount is
     * in cents, negative for money going out.
     */
    public static class BillItem {
        private String orderId;
        private String type;
        private long amount;
        private boolean expense;
        private String createTime;
        private String gameName;
        private String userName;
        private String avatar;

        public String getOrderId() {
            return orderId;
        }

        public String getType() {
            return type;
        }

        public long getAmount() {
            return amount;
        }

        public boolean isExpense() {
            return expense;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGameName() {
            return gameName;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
