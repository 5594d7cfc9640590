/*
 * A small pop-up menu with two buttons and a separator, plus a pointer arrow, sized to a 200 by
 * 100 menu. A caller sets targetId and picks a show method to put the arrow on one edge. Each
 * button click removes the popup from its parent, acts on targetId, then clears it back to -1.
 */
package com.selbera.a.a.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.live.core.GameApp;
import com.selbera.games.mini.MiniGame;
import com.selbera.model.UserTableMessage;

public class ActionPopup extends Group {
    private Table menu;
    private Image arrow;
    /**
     * -1 means no target; both click handlers reset it to this after acting.
     */
    public int targetId = -1;

    public ActionPopup(Skin skin) {
        menu = new Table(skin);
        arrow = new Image(skin.getDrawable("popup_arrow"));
        addActor(arrow);
        addActor(menu);
        menu.setBackground("popup_info");
        // Both buttons share one style with no background drawables, so pressing only changes the
        // text color.
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(null, null, null, GameApp.getInstance().skin.getFont("full"));
        textButtonStyle.fontColor = Color.valueOf("302b28");
        textButtonStyle.downFontColor = Color.valueOf("ed390b");
        TextButton informationButton = new TextButton("Thông tin", textButtonStyle);
        TextButton kickButton = new TextButton("Kích", textButtonStyle);
        menu.add(informationButton).expandX().fillX();
        menu.row();
        menu.add(new Image(skin.getDrawable("seperator_info"))).fillX().expandX();
        menu.row();
        menu.add(kickButton).expandX().fillX();
        menu.setSize(200, 100);
        setSize(menu.getWidth(), menu.getHeight());
        // Centering the origin makes the rotations in the show methods turn the arrow about its
        // middle.
        arrow.setOrigin(Align.center);

        informationButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The menu is closed before the action runs, and targetId is read before it is
                // cleared, so the order of these three steps matters.
                remove();
                GameApp.getInstance().onSelect(targetId);
                targetId = -1;
            }
        });
        kickButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                remove();
                sendAction(targetId);
                targetId = -1;
            }
        });
    }

    /**
     * Builds a UserTableMessage tagged with the current game's record and the given user id, and
     * hands it to the app's packet handler.
     */
    private void sendAction(int playerId) {
        UserTableMessage message = new UserTableMessage();
        message.tableInfo = MiniGame.getInstance().getRecord();
        message.userId = playerId;
        GameApp.getInstance().onPacket(message);
    }

    public void showAbove() {
        arrow.setRotation(0);
        arrow.setPosition((getWidth() - arrow.getWidth()) / 2, getHeight());
    }

    public void setTargetId(int id) {
        this.targetId = id;
    }

    /**
     * After a quarter turn the arrow's width and height swap on screen, so the horizontal offset
     * uses its height and the vertical centering its width; showRight does the same on the other
     * edge.
     */
    public void showLeft() {
        arrow.setRotation(90);
        arrow.setPosition(-arrow.getHeight(), (getHeight() - arrow.getWidth()) / 2);
    }

    public void showRight() {
        arrow.setRotation(-90);
        arrow.setPosition(getWidth() - 5, (getHeight() - arrow.getWidth()) / 2);
    }

    public void showBelow() {
        arrow.setRotation(180);
        arrow.setPosition((getWidth() - arrow.getWidth()) / 2, -arrow.getHeight());
    }

}
