/*
 * Shows a horizontally scrolling race track (pets, obstacle icons, start and finish lines, a
 * countdown label and a result panel) and scrolls it by moving the whole group left. setRace loads
 * a RaceResult, lays out obstacles, sizes the track and walks the pets to the start line.
 * startCountdown then pulses the countdown text. showResult starts each pet on its run and sets
 * racing, after which act follows a pet with a SmoothDamper and detects arrivals. showWinner jumps
 * straight to the end layout, and reset clears everything. Shared flags (race, racing, finished,
 * focusPet) tie these steps together, and draw clips everything to a fixed window.
 */
package com.selbera.pet.ui;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.IntAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.app.core.util.MiscUtils;
import com.game.app.core.util.SmoothDamper;
import com.selbera.petracing.PetRacingGame;
import com.selbera.petracing.network.model.Obstacle;
import com.selbera.petracing.network.model.RaceResult;
import com.selbera.petracing.network.model.RaceRun;
import com.selbera.petracing.screen.GameScreen;

public class RaceView extends Group {
    /**
     * ITEM_START is the x of the start line and the origin for track and obstacle positions.
     * SAFE_RIGHT is the distance past the finish that a pet must cover to count as arrived, and it
     * also pads the group width.
     */
    private static final float ITEM_START = 150, SAFE_RIGHT = 50;
    
    /**
     * Steps an integer from 0 to 4 over the action's duration; each value indexes countdownTexts,
     * which has five entries. The box is re-packed and its origin re-centred every frame so the
     * scale pulse stays centred as the text width changes.
     */
    private IntAction countdown = new IntAction(0, 4) {
        @Override
        public boolean act(float delta) {
            boolean act = super.act(delta);
            int value = getValue();
            ((Label) countdownBox.getActor()).setText(countdownTexts[value]);
            countdownBox.pack();
            countdownBox.setOrigin(Align.center);
            return act;
        }
    };

    /**
     * All four pets are always built; petCount decides how many are shown. An arrived flag stops
     * act from handling the same pet's finish twice.
     */
    private PetFighter[] pets = new PetFighter[4];
    private boolean[] arrived = new boolean[4];
    
    private RaceResult race;
    private float scrollX;
    private float trackLength;
    /**
     * racing gates all of act's extra logic. finished is set once the winner crosses, and from
     * then on the focus is no longer picked from the leader.
     */
    private boolean racing, finished;
    /**
     * focusPet is the pet the scroll follows, and null freezes the scroll. winner is
     * pets[race.ranks[0]], and its arrival ends the race.
     */
    private PetFighter focusPet, winner;
    private SmoothDamper scroller = new SmoothDamper();
    
    /**
     * Obstacle images are pooled and reused across races; itemCount is how many are in use for the
     * current race.
     */
    private Image[] itemImages = new Image[100];
    private int itemCount = 0;
    
    private Label[] timeLabels = new Label[4];
    
    /**
     * Kept as fields so draw allocates nothing per frame.
     */
    private Rectangle scissorRect = new Rectangle(), clipArea = new Rectangle();
    
    /**
     * Set per level in setRace: four rows at the normal height, or two rows shifted by rowOffset.
     */
    private int petCount = 4;
    private float rowOffset = 0;
    private PetStripGroup topBackground;
    private PetStripGroup groundBackground;
    private DecorBackground decor;
    private Image startLine;
    private Image finishLine;
    private Container<Label> countdownBox;
    private Group itemGroup;
    private ResultPanel resultPanel;

    private Drawable[] itemDrawables;
    private PetMiniBar actionPanel;
    
    private String[] countdownTexts = { "3", "2", "1", "CHẠY", "" };
    /**
     * True when showResult got a non-negative winnerId; while false, act always follows the
     * leading pet.
     */
    private boolean hasWinner = false;
    
    public RaceView(Skin assets) {
        // The WebGL-only top strip is added first, so it draws behind every other child. The later
        // addActor calls set the draw order from back to front.
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            topBackground = new PetStripGroup(new TextureRegionDrawable(new TextureRegion(assets.get("bg/duathu.jpg", Texture.class))));
            addActor(topBackground);
        }
		groundBackground = new PetStripGroup(assets.getDrawable("Bg_co"));
		decor = new DecorBackground(assets);
        startLine = new Image(assets.getDrawable("Xuatphat"));
        finishLine = new Image(assets.getDrawable("Xuatphat"));
        countdownBox = new Container<Label>(new Label("4", assets, "batdau"));
        itemGroup = new Group();
        
        addActor(decor);
        addActor(startLine);
        addActor(finishLine);
        addActor(itemGroup);

        // All row heights below derive from the decor height, so it must be read after decor is
        // built.
        setHeight(decor.getHeight());
        
        itemGroup.setHeight(getHeight());
        
        resultPanel = new ResultPanel(assets);
        addActor(resultPanel);
        resultPanel.setY(60);
        resultPanel.setVisible(false);
        
        // Atlas sprites named "item" become drawables indexed by Obstacle.obsType.
        Array<Sprite> sprites = assets.getAtlas().createSprites("item");
        itemDrawables = new Drawable[sprites.size];
        for (int i=0; i<itemDrawables.length; i++) {
        	itemDrawables[i] = new SpriteDrawable(sprites.get(i));
        }
        
        countdownBox.pack();
        
        startLine.setX(ITEM_START);
        
        countdownBox.setPosition(250, 160);
        
        for (int i=0; i<4; i++) {
        	SkeletonData sf = assets.get(GameScreen.petAssetPaths[i], SkeletonData.class);

        	pets[i] = new PetFighter(GameScreen.petNames[i],
					sf,
					assets.get("petracing/win.json", SkeletonData.class),
					assets.get("petracing/lose.json", SkeletonData.class));
        	addActor(pets[i]);
        	// Rows step down by 80 from the top; with a decor height of 500, the rows sit at y
        	// 390, 310, 230 and 150.
        	pets[i].setY(decor.getHeight() - 110 - i * 80);
        	pets[i].setX(ITEM_START);
        }
        
        addActor(countdownBox);
        groundBackground.setY(-130);
        addActor(groundBackground);
        actionPanel = new PetMiniBar(assets, this);
        addActor(actionPanel);
        actionPanel.setPosition(262, 430);
        actionPanel.setVisible(false);
        
        for (int i=0; i<4; i++) {
            timeLabels[i] = new Label(MiscUtils.formatCount(0), assets, "tip");      
            addActor(timeLabels[i]);
            timeLabels[i].setSize(60, 40);
            timeLabels[i].setAlignment(Align.center);
            // Labels use a row step of 75 rather than the pets' 80, and they are centred on the
            // row by subtracting half their height.
            timeLabels[i].setY(decor.getHeight() - 110 - i * 75 -
                    timeLabels[i].getHeight() / 2);
            timeLabels[i].setVisible(false);
        }
        
        if (topBackground != null)
            topBackground.setPosition(0, decor.getHeight() - 100);
    } 
    
    /**
     * The group shifts by -x while the action panel and labels shift by +x, so on screen those
     * stay at x 262 and x 0 while the track slides under them.
     */
    private void moveTrack(float x) {
        scrollX = x;
        actionPanel.setX(262 + x);
        for (int i=0; i<petCount; i++)
            timeLabels[i].setX(x);
        setX(-x);
    }
    
    /**
     * Share of the track covered from the start line, for example (1150 - 150) / 2000 = 0.5.
     * Clamping keeps a pet still off-screen at x -100 at 0 and one past the finish at 1.
     */
    public float getProgress(PetFighter pet) {
        return MathUtils.clamp(
                (pet.getX() - ITEM_START) / trackLength, 0, 1);
    }
    
    public int getPetCount() {
    	return petCount;
    }
    
	public void setTrackLength(float trackLength) {
	    this.trackLength = trackLength;

	    // Total width is the start offset, the track, a 450 gap, the result panel and the margin;
	    // with a track of 2000 and a panel 300 wide, that is 150 + 2000 + 450 + 300 + 50 = 2950.
	    setSize(ITEM_START + trackLength + 450 + resultPanel.getWidth() + SAFE_RIGHT,
				decor.getHeight());
        if (topBackground != null) {
            topBackground.setFillWidth(getWidth());
            topBackground.setPosition(0, decor.getHeight() - 100);
        }
	    itemGroup.setSize(getWidth(), getHeight());
	    // The finish line's right edge sits exactly at ITEM_START + trackLength.
	    finishLine.setX(ITEM_START + trackLength - finishLine.getWidth());
	    decor.setFillWidth(getWidth());
	    groundBackground.setFillWidth(getWidth());
	    
	    resultPanel.setX(ITEM_START + trackLength + 450);
	}
	
	/**
	 * Does nothing until setRace has stored a race. betBoxes is indexed by pet, so it needs at
	 * least petCount entries.
	 */
	public void showResult(float timeRemaining, int winnerId, BetBox winningBox, BetBox[] betBoxes) {
	    if (race != null) {
            countdownBox.setVisible(false);
            actionPanel.setTracking(true);
	        for (int i=0; i<petCount; i++) {
                pets[i].setX(ITEM_START);
	            pets[i].clearActions();
	            // Every pet restarts from the start line so its run can be replayed, or
	            // fast-forwarded, from time zero.
	            pets[i].begin(race.runs[i]);
	            
	            timeLabels[i].setText(MiscUtils.formatCount(betBoxes[i].getBetAmount()));
	            timeLabels[i].setX(0);
	            
	            // A time label appears only for a pet with a positive bet, and it shows that bet
	            // amount.
	            if (betBoxes[i].getBetAmount() > 0) {
	                timeLabels[i].setVisible(true);
                    timeLabels[i].setY(decor.getHeight() - 110 - i * 75 -
                            timeLabels[i].getHeight() / 2 + rowOffset);
	            }
	        }
	            
	        hasWinner = winnerId >= 0;
	        
            if (winnerId != -1)
                focusPet = pets[winnerId];

	        actionPanel.setVisible(true);
	        resultPanel.setVisible(true);
	        if (winningBox != null)
	            resultPanel.setValues(winningBox.getBetAmount(), winningBox.getWinAmount());
	        else
	            resultPanel.setValues(0, 0);
            // racing is set before the fast-forward, so the scroll and arrival logic in act run
            // during the replay too.
            racing = true;
            
	        // Fast-forward the race to the time that has already elapsed
	        if (timeRemaining > 0) {
	            // Each step is act(1/60f), which advances children and this view's own logic. With
	            // a totalTime of 20 and 5 s remaining, the loop runs about 900 steps to reach the
	            // 15 s point.
	            float elapsedTime = race.totalTime - timeRemaining;
	            if (elapsedTime < 0)
	                elapsedTime = 0;
	            
	            if (elapsedTime > 0)
	                for (float i = 0; i < elapsedTime; i += 1 / 60f)
	                    act(1 / 60f);
	        }
	    }
	}
	
	public void startCountdown(int raceId, int duration) {
        if (race != null) {
            for (Label label : timeLabels)
                label.setVisible(false);
            
            actionPanel.setVisible(false);
            countdownBox.setVisible(true);
            countdown.reset();
            // Ends 0.1 s before the given duration and never goes below zero.
            float time = Math.max(0, duration - 0.1f);
            countdown.setDuration(time);
            countdownBox.clearActions();
            countdownBox.setTransform(true);
            countdownBox.setScale(1);
            // Three pulses of two scale steps, each time/6 long, add up to the full countdown
            // time; with a duration of 3, each step is about 0.48 s.
            countdownBox.addAction(Actions.parallel(countdown, Actions.repeat(3,
                    Actions.sequence(Actions.scaleTo(1.2f, 1.2f, time / 6),
                            Actions.scaleTo(1f, 1f, time / 6)))));
            // Sets the first text at once so the box is sized correctly before the action's first
            // frame.
            countdownBox.getActor().setText(countdownTexts[0]);
            countdownBox.pack();
            countdownBox.setOrigin(Align.center);
            
            for (int i=0; i<petCount; i++) {
                PetFighter pet = pets[i];
                pet.setX(ITEM_START);
                pet.setY(decor.getHeight() - 110 - i * 80 + rowOffset);
                pet.clearActions();
                pet.playAnimation("idle", true);
            }
        }
	}
	
	/**
	 * mode is not read here. duration sets how long the pets take to walk in to the start line.
	 */
	public void setRace(RaceResult race, int mode, int duration) {
		this.race = race;
		
        actionPanel.setVisible(false);
        moveTrack(0);
		finished = false;
		racing = false;
		scroller.reset();
		itemGroup.clearChildren();
		itemCount = 0;
		winner = pets[race.ranks[0]];
		
        startLine.setVisible(true);
        for (Label label : timeLabels)
            label.setVisible(false);
        
        // Level 3 shows four pets; any other level shows two, with rows moved down by 80.
        if (PetRacingGame.getInstance().getLevel() == 3) {
            petCount = 4;
            rowOffset = 0;
        } else {
            petCount = 2;
            rowOffset = -80;
        }

        for (int i=0; i<petCount; i++)
        	pets[i].setVisible(true);
        for (int i=petCount; i<4; i++)
        	pets[i].setVisible(false);
        
        for (int i=0; i<race.runs.length; i++) {
            RaceRun run = race.runs[i];
            
            if (run.obstacles != null)
                for (int j=0; j<run.obstacles.length; j++) {
                    Obstacle obstacle = run.obstacles[j];
                    // Pool slots are filled lazily. Actions and alpha are reset because an image
                    // may still hold state from the previous race.
                    if (itemImages[itemCount] == null)
                        itemImages[itemCount] = new Image();
    
                    Image img = itemImages[itemCount];
                    img.clearActions();
                    img.getColor().a = 1;
                    img.setDrawable(itemDrawables[obstacle.obsType]);
                    img.pack();

                    itemCount++;
    
                    // Obstacles are centred on ITEM_START plus their track position, using a row
                    // step of 70.
                    img.setY(decor.getHeight() - 110 - i * 70 - img.getHeight() / 2 + rowOffset);
                    img.setX(ITEM_START + obstacle.position - img.getWidth() / 2);
                    
                    itemGroup.addActor(img);
                    
                    // Links the obstacle back to its image so other code holding the obstacle can
                    // reach the icon.
                    obstacle.icon = img;
                }
        }
		// Must follow the obstacle loop's clearChildren, and it sets the sizes that act and the
		// camera clamp depend on.
		setTrackLength(race.distance);
        
		for (int i=0; i<petCount; i++) {
			arrived[i] = false;
            final PetFighter pet = pets[i];
			pet.stop();
	        pet.setY(decor.getHeight() - 110 - i * 80 + rowOffset);
			// Each pet starts off-screen at -100 and runs to the start line, switching to idle
			// once it arrives.
			pet.setX(-100);
			pet.clearActions();
            pet.addAction(Actions.sequence(
                    Actions.sequence(Actions.moveTo(ITEM_START, pet.getY(), Math.max(0, duration - 0.1f)),
                            Actions.run(new Runnable() {
						@Override
						public void run() {
							pet.playAnimation("idle", true);
                        }
					}))));
			pet.playAnimation("run", true);
		}
		
		countdownBox.setVisible(false);
	}

	@Override
    public void act(float delta) {
	    // Children act first, so pet positions are already updated for this frame before the
	    // leader and arrivals are measured.
	    super.act(delta);
	    
	    if (racing) {
    	    if (!finished) {
    	        // The leader is the pet with the least distance left to the finish, which is the
    	        // one with the largest x.
    	        float leastDist = Float.MAX_VALUE;
    	        PetFighter leastPet = null;
    	        for (int i=0; i<petCount; i++) {
    	            PetFighter pet = pets[i];
    	            if (leastDist > (trackLength + ITEM_START - pet.getX())) {
    	                leastDist = trackLength + ITEM_START - pet.getX();
    	                leastPet = pet;
    	            }
    	        }
    
    	        // Keep the preset focus until the leading pet nears the finish
    	        if (leastDist <= 768 || !hasWinner)
    	            focusPet = leastPet;
    	    }
    
    	    if (focusPet != null) {
    	        // Centres the focus pet in the same 768-wide window that draw clips to, then
    	        // clamps to the track. For example, a focus x of 1000 gives 616, limited to the
    	        // range 0 to width - 768.
    	        float center = focusPet.getX() - 768 / 2;
    	        if (center < 0)
    	            center = 0;
    	        if (center > getWidth() - 768)
    	            center = getWidth() - 768;
    
    	        // Eases toward the target with a smoothing time of 0.6 s and no speed limit,
    	        // rather than jumping.
    	        moveTrack(scroller.smoothDamp(scrollX, center, 0.60f, Float.MAX_VALUE, delta));
    	    }
    
    		for (int i=0; i<petCount; i++) {
    		    final PetFighter pet = pets[i];
    			// At most one arrival is handled per frame because of the breaks below; any other
    			// pet past the line is caught on a later frame.
    			if (!arrived[i] && pet.getX() >= trackLength + ITEM_START + SAFE_RIGHT) {
    			    arrived[i] = true;
    			    pet.stop();
    			    if (pet == winner) {
    			        actionPanel.setVisible(false);
    			        finished = true;
    			        // Clearing the focus freezes the scroll while the winner runs the 2 s to
    			        // the result panel; the focus is restored once the winner is placed on top
    			        // of the panel.
    			        focusPet = null;
    	                pet.playAnimation("run", true);
    	                pet.addAction(Actions.sequence(
                                Actions.moveTo(resultPanel.getX() + resultPanel.getWidth() / 2, pet.getY(), 2),
                                Actions.run(new Runnable() {
    
                                    @Override
                                    public void run() {
                                        pet.setY(resultPanel.getY() + resultPanel.getHeight() - 60);
                                        pet.playAnimation("win", true);
                                        focusPet = winner;
                                        
                                        for (int i=0; i<petCount; i++)
                                            if (pets[i] != winner) {
                                                // Each loser runs to 130 px left of the panel and
                                                // then plays its lose animation.
                                                final PetFighter other = pets[i];
                                                pets[i].playAnimation("run", true);
                                                pets[i].addAction(Actions.sequence(
                                                        Actions.moveTo(resultPanel.getX() - 130, pets[i].getY(), 2),
                                                        Actions.run(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                other.playAnimation("lose", true);
                                                            }
                                                        })));
                                            }
                                    }
    
                                })));
    	                break;
    			    } else {
                        if (!finished)
                            pet.playAnimation("idle", true);
                        break;
    			    }
    			}
    		}
	    }
	}
	
	public RaceResult getRace() {
	    return race;
	}

	/**
	 * Jumps straight to the end layout with no animation. The camera is set directly, not
	 * smoothed, and setting racing to false stops act's extra logic.
	 */
	public void showWinner() {
	    if (race != null) {
    	    resultPanel.setVisible(true);
    	    int winner = race.ranks[0];
    	    
    	    for (int i=0; i<petCount; i++) {
    	        pets[i].clearActions();
    	        pets[i].stop();
    	        if (i == winner) {
                    pets[i].playAnimation("win", true);
    	            pets[i].setPosition(resultPanel.getX() + resultPanel.getWidth() / 2, 
                            resultPanel.getY() + resultPanel.getHeight() - 60);
    	            float center = pets[i].getX() - 768 / 2;
    	            if (center > getWidth() - 768)
    	                center = getWidth() - 768;
    	            moveTrack(center);
    	        } else {
                    pets[i].playAnimation("lose", true);
    	            pets[i].setPosition(resultPanel.getX() - 130, decor.getHeight() - 110 - i * 80 + rowOffset);
    	        }
    	    }
    	    
    	    racing = false;
    	    focusPet = null;
	    }
	}
	
	public PetFighter[] getPets() {
	    return pets;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
	    // The rectangle is in the batch's current (parent) coordinates, because super.draw applies
	    // this group's own offset later. The 768-wide window therefore stays fixed while the
	    // content scrolls beneath it.
	    clipArea.set(0, groundBackground.getY(), 768, 1400);
        ScissorStack.calculateScissors(getStage().getCamera(),
                batch.getTransformMatrix(), clipArea, scissorRect);
        
        boolean res = ScissorStack.pushScissors(scissorRect);
        
        super.draw(batch, parentAlpha);
        // Flushing before the pop makes the batched sprites render while the scissor is still
        // active.
        batch.flush();
        
        // pushScissors returns false for an empty area, and only a successful push is popped.
        if (res)
            ScissorStack.popScissors();
	}
	
	/**
	 * Clearing race makes startCountdown, showResult and showWinner do nothing until setRace runs
	 * again. All four pets are reset, without rowOffset.
	 */
	public void reset() {
	    setTrackLength(2000);
        race = null;
        
        actionPanel.setVisible(false);
        for (int i=0; i<pets.length; i++) {
            arrived[i] = false;
            PetFighter pet = pets[i];
            pet.stop();
            pet.setY(decor.getHeight() - 110 - i * 80);
            pet.setX(-100);
            pet.clearActions();
            pet.playAnimation("idle", true);
            moveTrack(0);
            timeLabels[i].setVisible(false);
        }
        startLine.setVisible(false);
        countdownBox.setVisible(false);
	}
}
