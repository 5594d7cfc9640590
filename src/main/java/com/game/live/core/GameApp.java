/*
 * Runs the game shell: it owns the shared drawing resources, keeps one cached screen per class and
 * a registry of levels by id, and tracks which level is current. Requests built from the current
 * level leave through onPacket. Incoming responses reach a level only while it is current and its
 * ids match the response. Level changes are posted with Gdx.app.postRunnable, so they run on the
 * render thread. There, levelTransition clears the old screen and popups and sends a request for
 * the old level before the next one starts. The GameListener methods hand each call to the
 * optional listener, and the getters return 0 or -1 when no listener is set.
 */
package com.game.live.core;

import app.message.base.Message;
import app.message.base.Packet;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.game.live.app.gift.GiftInfo;
import com.game.live.app.gift.GiftLayer;
import com.game.live.app.net.request.BossBetRequest;
import com.game.live.app.net.request.GameLeaveRequest;
import com.game.live.app.net.request.GameReadyRequest;
import com.game.live.app.net.request.LiveGameRequest;
import com.game.live.app.net.response.GameOverResponse;
import com.game.live.app.net.response.GameResultResponse;
import com.game.live.app.net.response.GameStartResponse;
import com.game.live.app.net.response.LiveTableResponse;
import com.game.live.app.net.response.TableChangeResponse;
import com.game.live.app.net.response.TableEnterResponse;
import com.game.live.app.net.response.TableStateResponse;
import com.game.live.app.net.response.TableSwitchResponse;
import com.game.live.app.net.response.TableUpdateResponse;
import com.e.a.a.c.StageScreen;
import com.game.app.core.ui.ErrorCallback;
import com.game.app.core.ui.PopupActor;
import com.game.app.core.ui.TrailSpriteActor;

import java.util.Iterator;

public class GameApp extends Game implements GameListener {
	
	/**
	 * Set by the constructor, so the most recently built GameApp wins; dispose resets it to null
	 * so the next getInstance builds a new one.
	 */
	private static GameApp instance=null;
	
	// defaults, replaced by the bet levels the server sends for a table
	public static int[] pointValues={1, 5, 20, 100};
	
	/**
	 * Applying a table result or outcome with at least four bet levels assigns the same server
	 * array to both this field and pointValues.
	 */
	public static int[] multipliers={1, 2, 3, 5};
	
	
	/**
	 * Loads the skin synchronously in create and is disposed in dispose.
	 */
	public AssetManager assets;
	
	
	public Skin skin;
	
	
	/**
	 * Built in create at 1/8 s per frame, looping, and shared by every trail actor this class
	 * creates.
	 */
	private Animation<Sprite> animation;
	
	
	private Sprite trailSprite;
	
	/**
	 * Null until setListener runs, and each forwarding method checks it, so calls made before then
	 * are dropped.
	 */
	private GameListener listener;
	
	
	// reuses the containers of the score popups
	public class ContainerPool extends Pool {
		
		protected Container<PopupActor> createPopup()
		{
			return new Container<PopupActor>(new PopupActor());
		}
		
		/**
		 * Called by Pool.obtain only when the pool has no free container to hand back.
		 */
		@Override
		protected Object newObject() {
			return createPopup();
		}
	}
	
	/**
	 * The level that incoming responses are routed to; while it is null, every table response
	 * handler ignores its input.
	 */
	private Level currentLevel;
	
	
	/**
	 * Not synchronized; it creates an instance lazily only if none exists.
	 */
	public static GameApp getInstance() {
		if (instance==null) instance=new GameApp();
		return instance;
	}
	
	private WebHelper webHelper;
	
	public Batch batch;
	
	public PolygonSpriteBatch polyBatch;
	
	
	public float referenceSize=200.0f;
	
	
	/**
	 * Drawn after the screen in every frame, so its gifts appear on top; it also follows the
	 * pause, resume and resize calls.
	 */
	public GiftLayer renderer;
	
	
	/**
	 * One screen per class, created by reflection on first request and reused afterwards; dispose
	 * clears the map.
	 */
	private ObjectMap<Class<? extends StageScreen>, StageScreen> screens=
		new ObjectMap<Class<? extends StageScreen>, StageScreen>();
	
	private boolean inputActive=false;
	
	// leaves the current level, clears the popups and tells the server
	private Runnable levelTransition = new Runnable() {
		
		@Override
		public void run() {
			
			// Through the override below, this also detaches the input processor.
			setScreen(null);
			
			// Clearing the actions stops each popup's pending run action, which would otherwise
			// remove and free the same container a second time.
			for (Container<PopupActor> c : popups) {
				c.remove();
				c.clearActions();
				containerPool.free(c);
			}
			popups.                 clear();
			
			if (currentLevel!=null) {

				// A bonus level sends a LiveGameRequest and any other level sends a
				// GameReadyRequest; both carry the world as liveId and the level id as gameId.
				if (currentLevel.isBonusMode()) {

					LiveGameRequest req=new LiveGameRequest();
					req.liveId = currentLevel.getWorld();
					req.gameId = currentLevel.getLevel();

					onPacket(req);

				} else {

					GameReadyRequest grr=new GameReadyRequest();
					grr.liveId=currentLevel.getWorld();
					grr.gameId=currentLevel.getLevel();

					onPacket(grr);
				}
				currentLevel=null;
			}
			// Only now, so that an unfinished bonus level is not dropped before its request is sent.
			setInputActive(false);
		}
	};
	
	/**
	 * Keyed by the id given to registerLevel; launchLevel takes its levels from here.
	 */
	private ObjectMap<Integer, Level> levels=new ObjectMap<Integer, Level>();
	
	/**
	 * Starts as transparent black and is applied by render at the start of every frame.
	 */
	private float clearRed=0.0f,clearGreen=0.0f,clearBlue=0.0f,clearAlpha=0.0f;
	
	private ContainerPool containerPool=new ContainerPool();
	
	/**
	 * Containers still animating on some stage, tracked so levelTransition can take them back
	 * before their animation ends.
	 */
	private Array<Container<PopupActor>> popups=new Array<Container<PopupActor>>();
	
	public GameApp()
	{
		super();
		instance=this;
	}
	
	
	/**
	 * The cast is needed because ContainerPool extends the raw Pool type.
	 */
	@SuppressWarnings("unchecked")
	private Container<PopupActor> obtainPopup() {
		return (Container<PopupActor>) containerPool.obtain();
	}
	
	/**
	 * The class needs a no-argument constructor that reflection can call; if creation fails, the
	 * stack trace is printed and the error is rethrown unchecked, and nothing is cached.
	 */
	@SuppressWarnings("unchecked")
	public <T extends StageScreen> T obtainScreen(Class<T> cls) {
		
		StageScreen rv=screens.get(cls, null);
		
		if (rv==null) {
			
			try {
				rv=ClassReflection.newInstance(cls);
				screens.put(cls, rv);
			}
			catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
			
		}
		
		return (T)rv;
		
	}
	
	
	public void setClearColor(float red, float green, float blue, float alpha)
	{
		this.clearRed=red;
		this.clearGreen=green;
		this.clearBlue=blue;
		this.clearAlpha=alpha;
	}
	
	
	/**
	 * Runs later on the render thread: the transition first sends the old level's request, then
	 * the registered level gets its ids, bonus flag and unfinished state, becomes current and
	 * starts. For an unregistered id only the transition happens, so no level stays current and
	 * input remains inactive.
	 */
	public void launchLevel(final int world, final int levelId, final boolean bonus) {
		
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				
				levelTransition.run();
				
				Level lv=levels.get(levelId, null);
				if (lv!=null) {
					lv.setLevel(levelId);
					lv.setWorld(world);
					lv.setBonusMode(bonus);
					// Marking it unfinished means that turning input off while it is a bonus level
					// drops it again.
					lv.setFinished(false);
					currentLevel=lv;
					setInputActive(true);
					lv.start();
				}
			}
		});
		
	}
	
	
	/**
	 * Registering an id that is already taken replaces the earlier level.
	 */
	public void registerLevel(int levelId, Level lv)
	{
		lv.setGame(this);
		lv.setLevel(levelId);
		levels.put(levelId, lv);
	}
	
	/**
	 * create calls this, so these registrations reach the listener only if setListener ran before
	 * create.
	 */
	@Override
	public void registerScreen(int index, Class<? extends Message> packetClass) {
		
		if (listener!=null) {
			listener.registerScreen(index, packetClass);
		}
		
	}
	
	
	/**
	 * The popup starts transparent at 60% scale at (x, y). Over 0.6 s it fades in, rises 60 units
	 * and grows to full size, then holds for 1 s, so it lasts 1.6 s before it removes itself, goes
	 * back to the pool and leaves popups.
	 */
	public void showPopup(Stage stage, double money, float x, float y) {
		
		final Container<PopupActor> popup = obtainPopup();
		((PopupActor)popup.getActor()).setScore(money);
		
		// A pooled container may still be attached or still carry actions from its previous use.
		popup.remove();
		popup.clearActions();
		stage.addActor(popup);
		popup.setPosition(x, y);
		popup.getColor().a=0.0f;
		// Centring the origin makes the scale grow from the middle instead of the corner.
		popup.setOrigin(Align.center);
		popup.setScale(0.6f);
		popup.addAction(Actions.sequence(
			Actions.parallel(
				Actions.fadeIn(0.6f),
				Actions.moveBy(0.0f, 60.0f, 0.6f),
				Actions.scaleTo(1.0f, 1.0f, 0.6f)
			),
			Actions.delay(1.0f),
			Actions.run(new Runnable() {
				
				@Override
				public void run() {
					popup.remove();
					containerPool.free(popup);
					popups.removeValue(popup, true);
				}
			})
			
		));
		
		popups.add(popup);
		
	}
	
	/**
	 * Centres the trail on the start point and then moves its centre to the end point in 0.3 s
	 * before removing it; for example, with a 40-wide actor and x1 = 100, it starts at x = 80.
	 */
	public void showTrail(Stage stage, float x1, float y1, float x2, float y2)
	{
		
		TrailSpriteActor trail=new TrailSpriteActor(animation, trailSprite);
		trail.setTrailing(true);
		stage.addActor(trail);
		trail.setPosition(x1-trail.getWidth()/2.0f, y1-trail.getHeight()/2.0f);
		trail.addAction(Actions.sequence(
			Actions.moveTo(x2-trail.getWidth()/2.0f, y2-trail.getHeight()/2.0f, 0.3f),
			Actions.removeActor()
		));
		
	}
	
	
	public void showTrailBetween(Stage stage, Vector2 v1, Vector2 v2)
	{
		showTrail(stage, v1.x, v1.y, v2.x, v2.y);
	}
	
	
	/**
	 * Posting the call keeps GiftLayer access on the render thread, so callers on other threads
	 * can use this method.
	 */
	public void queueGift(final GiftInfo gift) {
		
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				renderer.enqueueGift(gift);
			}
		});
		
	}
	
	
	/**
	 * Reports with boss 0 and value 0, so a bonus level sends a zero bet and any other level sends
	 * a leave request.
	 */
	public void openLevel(Level level) {
		reportResult(level, 0, 0.0);
	}
	
	
	/**
	 * Does nothing for a null level; otherwise the bonus flag decides between a bet request and a
	 * leave request, both addressed by the level's world and id.
	 */
	public void reportResult(Level level, int boss, double value) {
		
		if (level!=null) {
			
			if (level.isBonusMode()) {
				
				BossBetRequest bbr=new BossBetRequest();
				bbr.gameId=level.getLevel();
				bbr.liveId=level.getWorld();
				bbr.bossType=boss;
				bbr.bet=value;
				onPacket(bbr);
				
			} else {
				GameLeaveRequest levelReport=new GameLeaveRequest();
				levelReport.gameId=level.getLevel();
				levelReport.liveId=level.getWorld();
				onPacket(levelReport);
				
			}
			
		}
		
	}
	
	
	/**
	 * Only the current level with the same game and live id is affected. A zero status applies the
	 * result; any other status shows the server message and drops the screen, input and current
	 * level.
	 */
	public void handleResult(TableEnterResponse result) {
		
		if (currentLevel!=null && currentLevel.getLevel()==result.gameId &&
				currentLevel.getWorld()==result.liveId) {
			
			if (result.status==0) {
				currentLevel.applyResult(result);
			} else {
				onMessage(result.msg);
				setScreen(null);
				setInputActive(false);
				currentLevel=null;
			}
			
		}
		
	}
	
	public void onGameStart(GameStartResponse result) {
		
		onProgress(result.gameId);
		
	}
	
	
	/**
	 * The level is cleared before the transition is posted, so when the transition runs it sends
	 * no ready or live request for it; a non-zero status changes nothing.
	 */
	public void onGameOver(GameOverResponse result) {
		
		if (result.status==0) {
			currentLevel=null;
			scheduleTransition();
		}
		
	}
	
	
	/**
	 * Unlike onGameOver, this ignores the status and also asks the listener to reset.
	 */
	public void onGameResult(GameResultResponse result) {
		currentLevel=null;
		scheduleTransition();
		onReset();
	}
	
	
	/**
	 * Matches on the table id in the level's record, which comes from the last applied result or
	 * outcome, instead of on the live id.
	 */
	public void onTableState(TableStateResponse result) {
		
		if (currentLevel!=null && currentLevel.getLevel()==result.tableInfo.gameId &&
				currentLevel.getRecord().tableId==result.tableInfo.tableId) {
			
			currentLevel.applyUpdate(result);
			
		}
		
	}
	
	
	public void onTableUpdate(TableUpdateResponse result) {
		
		if (currentLevel!=null && currentLevel.getLevel()==result.gameId &&
				currentLevel.getWorld()==result.liveId) {
			
			if (result.status==0) {
				currentLevel.applyOutcome(result);
			} else {
				onMessage(result.msg);
				setScreen(null);
				setInputActive(false);
				currentLevel=null;
			}
			
		}
		
	}
	
	
	public void onLiveTable(LiveTableResponse result) {
		
		if (currentLevel!=null && currentLevel.getLevel()==result.tableInfo.gameId &&
				currentLevel.getWorld()==result.liveId) {
			
			currentLevel.onEvent(result);
			
		}
		
	}
	
	
	/**
	 * Unlike the live-table and switch handlers, this one also requires a zero status before the
	 * level sees the response.
	 */
	public void onTableChange(TableChangeResponse result) {
		
		if (currentLevel!=null && result.status==0 && currentLevel.getLevel()==result.tableInfo.gameId &&
				currentLevel.getWorld()==result.liveId) {
			
			currentLevel.onAction(result);
			
		}
		
	}
	
	
	public void onTableSwitch(TableSwitchResponse result) {
		
		if (currentLevel!=null && currentLevel.getLevel()==result.tableInfo.gameId &&
				currentLevel.getWorld()==result.liveId) {
			
			currentLevel.onNotice(result);
			
		}
		
	}
	
	
	
	public void setListener(GameListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void onPacket(Packet packet) {
		
		if (listener!=null) {
			listener.onPacket(packet);
		}
		
	}
	
	/**
	 * Null or empty messages are dropped before they reach the listener.
	 */
	@Override
	public void onMessage(String message) {
		
		if (listener!=null && message!=null && message.length()>0) {
			listener.onMessage(message);
		}
		
	}
	
	/**
	 * Without a helper the callback gets an error at once, on the calling thread, so in that case
	 * the callback must not be null.
	 */
	public void callWebHelper(String url, ErrorCallback callback)
	{
		if (webHelper!=null) {
			webHelper.sendWebRequest(url, callback);
		} else {
			callback.onError(new Throwable("no GWT Helper"));
		}
	}
	
	
	/**
	 * Turning input off while a bonus level is unfinished drops the screen and the level. The
	 * input processor and the listener change only when the flag actually flips; turning it on
	 * installs the current screen only if it is a StageScreen.
	 */
	public void setInputActive(boolean active)
	{
		
		boolean wasActive=inputActive;
		
		inputActive=active;
		
		if (!inputActive && currentLevel!=null && currentLevel.isBonusMode() && !currentLevel.isFinished()) {
			
			setScreen(null);
			currentLevel=null;
		}
		
		if (inputActive!=wasActive)
		{
			if (inputActive)
			{
				Screen screen=getScreen();
				if (screen!=null && screen instanceof StageScreen)
				{
					StageScreen sc=(StageScreen)screen;
					Gdx.input.setInputProcessor(sc);
				}
			} else {
				Gdx.input.setInputProcessor(null);
			}
			onActiveChanged(inputActive);
		}
	}
	
	
	public boolean hasLevel(int idx) {
		return levels.containsKey(idx);
	}
	
	/**
	 * obtainScreen throws rather than returning null, and this does not install the input
	 * processor.
	 */
	public <T extends StageScreen> T showScreen(Class<T> cls) {
		StageScreen rv=obtainScreen(cls);
		if (rv!=null) {
			setScreen(rv);
		}
		return (T)rv;
	}
	
	
	public TrailSpriteActor createTrail()
	{
		return new TrailSpriteActor(animation, trailSprite);
	}
	
	@Override
	public void onProgress(int gameId) {
		
		if (listener!=null) {
			listener.onProgress(gameId);
		}
		
	}
	
	@Override
	public void onItemChanged(GiftInfo info) {
		
		if (listener!=null) {
			listener.onItemChanged(info);
		}
		
	}
	
	@Override
	public void onActiveChanged(boolean active) {
		
		if (listener!=null) {
			listener.onActiveChanged(active);
		}
		
	}
	
	@Override
	public void onSelect(int sel) {
		
		if (listener!=null) {
			listener.onSelect(sel);
		}
		
	}
	
	@Override
	public void onItemSelected(GiftInfo info) {
		
		if (listener!=null) {
			listener.onItemSelected(info);
		}
		
	}
	
	@Override
	public void onEnabledChanged(boolean enabled) {
		
		if (listener!=null) {
			listener.onEnabledChanged(enabled);
		}
		
	}
	
	
	public boolean hasCurrentLevel() {
		return currentLevel!=null;
	}
	
	/**
	 * finishLoading blocks until the skin is loaded, so skin, animation and trailSprite can be
	 * used right after it. The screen registrations and onReady follow, and they reach the
	 * listener only if it is already set.
	 */
	@Override
	public void create() {
		
		
		
		batch=new SpriteBatch();
		polyBatch=new PolygonSpriteBatch();
		
		assets=new AssetManager();
		assets.load("all/pack.json", Skin.class);
		assets.finishLoading();
		
		skin=assets.get("all/pack.json", Skin.class);
		
		
		animation=new Animation<Sprite>(1.0f/8.0f, skin.getAtlas().createSprites("Tien"), Animation.PlayMode.LOOP);
		
		
		trailSprite=skin.getSprite("trail");
		
		
		renderer=new GiftLayer();
		
		// Each call pairs a numeric index with a message class and passes the pair to the listener
		// unchanged.
		registerScreen(508, GameLeaveRequest.class);
		registerScreen(510, LiveTableResponse.class);
		registerScreen(511, LiveGameRequest.class);
		registerScreen(507, GameStartResponse.class);
		registerScreen(516, TableSwitchResponse.class);
		registerScreen(506, TableEnterResponse.class);
		registerScreen(514, GameReadyRequest.class);
		registerScreen(512, GameOverResponse.class);
		registerScreen(515, TableChangeResponse.class);
		registerScreen(517, TableStateResponse.class);
		registerScreen(505, BossBetRequest.class);
		registerScreen(509, TableUpdateResponse.class);
		registerScreen(513, GameResultResponse.class);
		
		onReady();
	}
	
	
	public boolean isInputActive()
	{
		return inputActive;
	}
	
	/**
	 * Game.dispose hides the current screen before it is disposed here. Each registered level then
	 * gets onDispose, the caches and pools are emptied, and the static instance is reset.
	 */
	@Override
	public void dispose() {
		super.dispose();
		
		renderer.dispose();
		Screen screen=getScreen();
		if (screen!=null) {
			screen.dispose();
		}
		
		
		Iterator<Integer> it=levels.keys().iterator();
		while (it.hasNext()) {
			int next=it.next();
			levels.get(next).onDispose();
		}
		levels.clear();
		
		screens.clear();
		
		assets.dispose();
		containerPool.clear();
		popups.clear();
		batch.dispose();
		skin.dispose();
		polyBatch.dispose();
		
		instance=null;
		
	}
	
	
	/**
	 * The transition runs later on the render thread, not inside the caller's stack.
	 */
	public void scheduleTransition()
	{
		Gdx.app.postRunnable(levelTransition);
	}

	@Override
	public void onReady() {
		
		if (listener!=null) {
			listener.onReady();
		}
		
	}
	
	@Override
	public double getElapsed() {
		
		return (listener!=null) ? listener.getElapsed() : 0.0;
	}
	
	@Override
	public void onClose() {
		
		if (listener!=null) {
			listener.onClose();
		}
		
	}
	
	
	/**
	 * Posted so the gift layer is touched only on the render thread.
	 */
	public void startCameraMove()
	{
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				renderer.spawnHeart(57.6f, 50.5f, 120.0f, 1024.0f);
			}
		});
	}
	
	
	public void stopCameraMove()
	{
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				renderer.checkResize();
			}
		});
	}
	
	@Override
	public float getSpeed() {
		
		return (listener!=null) ? listener.getSpeed() : 0.0f;
	}
	
	@Override
	public float getOffset() {
		
		return (listener!=null) ? listener.getOffset() : 0.0f;
	}
	
	@Override
	public void onReset() {
		
		if (listener!=null) {
			listener.onReset();
		}
		
	}
	
	@Override
	public int getCurrentLevel() {
		
		return (listener!=null) ? listener.getCurrentLevel() : -1;
	}
	
	@Override
	public void onSave() {
		
		if (listener!=null) {
			listener.onSave();
		}
		
	}
	
	@Override
	public void onHide() {
		
		if (listener!=null) {
			listener.onHide();
		}
		
	}
	
	/**
	 * The gift layer pauses before the screen; resume runs in the same order.
	 */
	@Override
	public void pause() {
		renderer.pause();
		super.pause();
	}
	
	/**
	 * Clears with the stored colour, draws the current screen, then draws the gift layer with the
	 * frame delta so it appears over the screen.
	 */
	@Override
	public void render() {
		Gdx.gl.glClearColor(clearRed, clearGreen, clearBlue, clearAlpha);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		super.render();
		renderer.render(Gdx.graphics.getDeltaTime());
	}
	
	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		renderer.resize(width, height);
	}
	
	@Override
	public void resume() {
		renderer.resume();
		super.resume();
	}
	
	/**
	 * A null screen also detaches input; a non-null screen does not attach it, because that is
	 * left to setInputActive.
	 */
	@Override
	public void setScreen(Screen screen) {
		super.setScreen(screen);
		if (screen==null)
		{
			Gdx.input.setInputProcessor(null);
		}
	}
}
