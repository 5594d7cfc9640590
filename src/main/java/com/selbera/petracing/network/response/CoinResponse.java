/*
 * Carries a coin amount for a table. On the render thread it asks the GameScreen returned by
 * checkResize to run showWinEffect with this message.
 */
package com.selbera.petracing.network.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.petracing.network.BaseResponse;
import com.selbera.petracing.screen.GameScreen;

@MessageType(value = 1055)
public class CoinResponse extends BaseResponse {

    @SerializedName(key= "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key= "coin")
    public double coin;

    @Override
    public void execute() {
        // If checkResize returns null when the runnable runs, the coin message is dropped and no
        // effect is shown.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameScreen hungBao = GameScreen.checkResize();
                if(hungBao!=null)
                    hungBao.showWinEffect(CoinResponse.this);
            }
        });
    }
}
