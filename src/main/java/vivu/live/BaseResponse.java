package vivu.live;

import app.message.base.Command;

/** A reply of the media server: execute() hands it to the SDK's handlers on LiveClient's bus. */
public abstract class BaseResponse extends Command {
    @Override
    public void execute() {
        LiveClient.getEventBus().post(this);
    }
}
