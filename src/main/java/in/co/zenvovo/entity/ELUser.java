/*
 * A plain record of the signed-in user's account values with getters and setters.
 * MoneyTransferScreen reads the username and the stored password, decrypting the password with
 * CipherUtils before sending it.
 */
package in.co.zenvovo.entity;

/**
 * The logged-in user, as stored in the UserMaster table. The password is kept encrypted.
 */
public class ELUser {
    String Id, Username, Password, Pin, Compid, Distcompid;
    /**
     * Balance is a boxed Double, so it may be null when never set; unboxing it would then throw.
     */
    Double Balance;
    /**
     * Pinrequired defaults to false until it is set.
     */
    boolean Pinrequired;

    /**
     * Id has only a setter here; nothing in these classes reads it back.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public Double getBalance() {
        return Balance;
    }

    public void setBalance(Double balance) {
        Balance = balance;
    }

    public String getPin() {
        return Pin;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public boolean getPinrequired() {
        return Pinrequired;
    }

    public void setPinrequired(boolean pinrequired) {
        Pinrequired = pinrequired;
    }

    public String getCompid() {
        return Compid;
    }

    public void setCompid(String compid) {
        Compid = compid;
    }

    public String getDistcompid() {
        return Distcompid;
    }

    public void setDistcompid(String distcompid) {
        Distcompid = distcompid;
    }
}
