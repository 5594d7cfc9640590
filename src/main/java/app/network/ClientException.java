package app.network;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
