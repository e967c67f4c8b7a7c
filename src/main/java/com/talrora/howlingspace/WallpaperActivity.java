/*
 * A live wallpaper that draws a rotating background image under a fixed foreground image and
 * spawns a short particle burst at each tap. The particle and foreground textures load once. The
 * background is rebuilt on every settings change: updateDisplay unloads it and sets reloadTime,
 * and the 1/40 s timer rebuilds the scene a tick later. That timer also advances elapsed time and
 * rotation and retires expired effects. Taps are scaled from screen to camera coordinates and
 * handed to the update thread.
 */
package com.talrora.howlingspace;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class WallpaperActivity extends BaseLiveWallpaperService implements
		OnSharedPreferenceChangeListener {
	
	/**
	 * Fixed camera size; the background is centered in it and taps are scaled into it.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;

	private int screenWidth = CAMERA_WIDTH;
	private int screenHeight = CAMERA_HEIGHT;
	
	private float widthRatio = 1;
	private float heightRatio = 1; 
	
	/**
	 * While true the timer does nothing, freezing rotation, reloads and effect expiry.
	 */
	private boolean isPaused = false;

	/**
	 * Cap and spawn-rate range given to every tap effect's ParticleSystem.
	 */
	private static final int maxParticles = 100;
	private static float minRate = 10 * 3;
	private static float maxRate = 10 * 5;
	
	/**
	 * From the "rotation" setting; 5 gives 1/16 degree per tick.
	 */
	private int rotationSpeed = 5;
	
	private ArrayList<ParticleEffect> effectList = new ArrayList<ParticleEffect>();

	private Sprite background;
	private Texture backgroundTexture;
	private TextureRegion backgroundTextureRegion;
	private Texture foregroundTexture;
	private TextureRegion foregroundTextureRegion;
	private Camera camera;
	private Scene scene;

	private TextureRegion particleTextureRegion;
	private Texture particleTexture;
	
	private Display display;
	private TimerHandler timer;

	/**
	 * Background angle in degrees, kept below 360 and reapplied when the background is rebuilt.
	 */
	private float rotation;
	/**
	 * Seconds summed by the timer while unpaused; effect end times use this clock.
	 */
	private float elapsedTime;
	private float effectDuration = 2.5f;
	private float velocity = 10 * 5;
	
	/**
	 * 2 right after the background is unloaded, 1 on the next tick, and the tick after that
	 * rebuilds; 0 means nothing pending.
	 */
	private int reloadTime;
	
	private SharedPreferences sharedPreferences;
	private String backgroundImage;
	
	public static final String SHARED_PREFS_NAME = "howlingspacesettings";


	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() {
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// FillResolutionPolicy stretches the fixed 480x800 camera over the whole surface.
		return new org.anddev.andengine.engine.Engine(new EngineOptions(true,
				ScreenOrientation.PORTRAIT,
				new FillResolutionPolicy(), this.camera));
	}

	@Override
	public void onLoadResources() {
		
		// Asset names below are relative to gfx/.
		TextureRegionFactory.setAssetBasePath("gfx/");

		this.particleTexture = new Texture(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.particleTextureRegion = TextureRegionFactory.createFromAsset(
				particleTexture, this, "texture.png", 0, 0);

		this.foregroundTexture = new Texture(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.foregroundTextureRegion = TextureRegionFactory.createFromAsset(
				foregroundTexture, this, "wolf2.png", 0, 0);

		this.mEngine.getTextureManager().loadTextures(particleTexture,
				foregroundTexture);

	}

	@Override
	public Scene onLoadScene() {

		scene = new Scene(1);

		WindowManager w = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		display = w.getDefaultDisplay();
		updateDisplay();

		// Repeats every 1/40 s on the engine's update thread.
		timer = new TimerHandler(1 / 40.0f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!isPaused) {
					// Wait one tick after the background texture was unloaded before rebuilding it.
					if (reloadTime == 2) {
						reloadTime--;
					}

					else {
						if (reloadTime == 1) {
							reloadTime = 0;
							reloadDisplay();
						}

						// Adds the fixed timer interval, 0.025 s, per tick rather than measured
						// time.
						WallpaperActivity.this.elapsedTime += WallpaperActivity.this.timer
								.getTimerSeconds();
						// With rotationSpeed 5 this adds 1/16 degree per tick, 2.5 degrees per
						// second; speed 10 doubles it.
						WallpaperActivity.this.rotation += 1 / 16.0f
								* (rotationSpeed / 5.0f);
						WallpaperActivity.this.rotation = rotation % 360;
						WallpaperActivity.this.background.setRotation(rotation);

						if (effectList != null) {
							for (int i = 0; i < effectList.size(); i++) {
								try {
									ParticleEffect effect = effectList.get(i);

									// Spawning stops effectDuration/1.25 = 2 s before the end, so
									// a 2.5 s effect emits for 0.5 s and its particles fade until
									// removal.
									if (elapsedTime >= effect.endTime
											- effectDuration / 1.25f)
										effect.particleSystem
												.setParticlesSpawnEnabled(false);

									if (elapsedTime >= effect.endTime) {
										scene.detachChild(effect.particleSystem);
										effectList.remove(effect);
										// Steps the index back so the element that slid into the
										// removed slot is not skipped.
										i--;
									}
								} catch (Exception e) {
								}
							}
						}
					}
				}
			}
		});

		scene.registerUpdateHandler(timer);

		sharedPreferences = this.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
		// A direct call with a null key applies the stored image and speed and, through
		// updateDisplay, schedules the background build.
		onSharedPreferenceChanged(sharedPreferences, null);

		return this.scene;

	}

	private void updateDisplay() {
		try {
			// If unloading throws, reloadTime keeps its old value and no rebuild is scheduled.
			mEngine.getTextureManager().unloadTexture(backgroundTexture);
			reloadTime = 2;
		} catch (Exception e) {
		}
	}

	private void reloadDisplay() {

		// Once a background exists, everything is detached, including any live particle systems,
		// before the new images are attached.
		if (background != null)
			scene.detachChildren();

		if (backgroundImage == null)
			backgroundImage = "space.jpg";

		this.backgroundTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.backgroundTextureRegion = TextureRegionFactory.createFromAsset(
				backgroundTexture, this, backgroundImage, 0, 0);
		mEngine.getTextureManager().loadTexture(backgroundTexture);
		// An image 1024 pixels square gets x = (480-1024)/2 = -272 and y = -112, overhanging the
		// camera evenly.
		this.background = new Sprite(
				(camera.getWidth() - this.backgroundTextureRegion.getWidth()) / 2,
				(camera.getHeight() - this.backgroundTextureRegion.getHeight()) / 2,
				this.backgroundTextureRegion);
		this.background.setRotationCenter(background.getWidth() / 2,
				background.getHeight() / 2);
		this.background.setRotation(rotation);
		scene.attachChild(background);

		Sprite foreground = new Sprite(0, 0, foregroundTextureRegion);
		// Attached after the background, so it is drawn above it.
		scene.attachChild(foreground);
	}

	private void tapEffect(float x, float y) {

		// The emitter is offset by half the particle texture so the burst centers on the tap
		// point.
		ParticleSystem particleSystem = new ParticleSystem(
				new PointParticleEmitter(
						x - particleTextureRegion.getWidth() / 2.0f, y
								- particleTextureRegion.getHeight() / 2.0f),
				minRate, maxRate, maxParticles, particleTextureRegion);
		// GL_SRC_ALPHA with GL_ONE adds particle colors onto what is behind them.
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystem.addParticleInitializer(new VelocityInitializer(
				-velocity, velocity, -velocity, velocity));
		particleSystem.addParticleInitializer(new ColorInitializer(1, 1, 1, 1,
				1, 1));
		particleSystem.addParticleModifier(new ScaleModifier(1, 1.5f, 0,
				effectDuration));
		particleSystem.addParticleModifier(new AlphaModifier(1, 0, 0,
				effectDuration * 0.90f));

		scene.attachChild(particleSystem);

		// The end time uses the timer's elapsedTime, so it does not advance while paused.
		ParticleEffect effect = new ParticleEffect(particleSystem,
				elapsedTime + effectDuration);
		effectList.add(effect);

	}

	@Override
	protected void onTap(int x, int y) {

		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		// A screen 720 pixels wide gives 480/720 = 0.667, so a tap at x = 360 maps to 240.
		widthRatio = camera.getWidth()/screenWidth;
		heightRatio = camera.getHeight()/screenHeight;
		
		final float convertedX = x * widthRatio;
		final float convertedY = y * heightRatio;

		// Taps arrive on the UI thread; effectList and the scene are changed on the update thread.
		mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				tapEffect(convertedX, convertedY);
			}
		});

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs,
			String key) {

		// The key is ignored: each change rereads both settings and rebuilds the background, even
		// when only the speed changed.
		backgroundImage = prefs.getString("planetcolors", "space.jpg");
		rotationSpeed = prefs.getInt("rotation", 5);
		updateDisplay();

	}

	@Override
	public void onPause() {

		super.onPause();
		isPaused = true;

	}

	@Override
	public void onResume() {

		super.onResume();
		isPaused = false;

	}
	
	@Override
	public void onLoadComplete() {
	}

	@SuppressWarnings("hiding")
	private class ParticleEffect {

		ParticleSystem particleSystem;
		float endTime;

		public ParticleEffect(ParticleSystem system, float endingTime) {

			particleSystem = system;
			endTime = endingTime;

		}

	}

}
