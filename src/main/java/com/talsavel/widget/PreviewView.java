/*
 * Shows a live preview by drawing a SurfaceTexture with OpenGL ES 2.0 only when needed, and can
 * animate a zoom between 1x and 2x. Every public control method queues its work onto the GL thread
 * with queueEvent, so the inner renderer is the only place GL state is touched. Each new frame on
 * the SurfaceTexture calls requestRender, because the render mode redraws only when asked. Once
 * the surface exists, the registered SurfaceTextureListener receives the texture on the UI thread.
 * startPreview then sets the projection and turns drawing on, and onPause releases the texture, so
 * the next surface creation builds a new one.
 */
package com.talsavel.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.util.Log;

import com.talsavel.widget.gles.PreviewFrameRect;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class PreviewView extends GLSurfaceView {
	private static final String TAG = "PreviewView";
	private PreviewRenderer mPreviewRenderer;
	private SurfaceTextureListener surfaceTextureListener;

	public PreviewView(Context context) {
		super(context);
		init();
	}

	public PreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Must come before setRenderer, which starts the GL thread with this client version.
		setEGLContextClientVersion(2);
		mPreviewRenderer = new PreviewRenderer();
		setRenderer(mPreviewRenderer);
		// A frame is drawn only when requestRender runs: on each new camera frame, and in
		// startRender and resumeRender.
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * 必须主动调用才生效
	 * @param cameraPreviewWidth  相机预览的宽
	 * @param cameraPreviewHeight 相机预览的高
	 */
	public void startPreview(final int cameraPreviewWidth,final int cameraPreviewHeight) {
		// Queued to the GL thread so the projection matrix and size fields are written on the same
		// thread that draws with them.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mPreviewRenderer.startRender(cameraPreviewWidth,cameraPreviewHeight);
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Turns drawing off and releases the SurfaceTexture and frame rect, so the listener
		// receives a fresh texture after the surface is created again.
		stopRender();
	}

	private void stopRender() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mPreviewRenderer.stopRender();
			}
		});
	}

	/**
	 * Keeps the texture alive and only skips drawing, unlike onPause.
	 */
	public void pauseRender() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mPreviewRenderer.pauseRender();
			}
		});
	}

	public void resumeRender() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mPreviewRenderer.resumeRender();
			}
		});
	}

	public void setSurfaceTextureListener(SurfaceTextureListener listener) {
		this.surfaceTextureListener = listener;
	}

	/**
	 * Read under the renderer's lock; returns null before the surface is created or after onPause
	 * has released it.
	 */
	public SurfaceTexture getSurfaceTexture() {
		return mPreviewRenderer.getSurfaceTexture();
	}

	/**
	 * Reading the scale also advances a running zoom animation, because the value is recomputed on
	 * each read.
	 */
	float getPreviewScale() {
		return mPreviewRenderer.getPreviewScale();
	}

	/**
	 * Zooms in from 1x to 2x or back out to 1x over 500 ms, depending on the current scale. A call
	 * made while an animation is running is ignored, and the scale only advances as frames are
	 * drawn.
	 */
	public void smoothZoom() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mPreviewRenderer.startZoom();
			}
		});
	}

	/**
	 * Called on the UI thread with the view's width and height.
	 */
	public interface SurfaceTextureListener {
		void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height);
	}

	private class PreviewRenderer implements Renderer {
		/**
		 * mvpMatrix = project × model: project crops the preview to the view's aspect ratio, and
		 * model applies the zoom scale.
		 */
		private final float[] mvpMatrix = new float[16];
		private final float[] model = new float[16];
		private final float[] project = new float[16];
		/**
		 * -1 means no texture exists, both before creation and after release.
		 */
		private int mTextureId = -1;
		private SurfaceTexture mSurfaceTexture;
		private final float[] mTexMatrix = new float[16];
		private int mWidgetWidth = -1;//PreviewView的宽
		private int mWidgetHeight = -1;//PreviewView的高
		/**
		 * Set by startRender; only the ratio of these two values is used.
		 */
		private int mPreviewWidthOnScreen = -1;//预览宽
		private int mPreviewHeightOnScreen = -1;//预览高
		private PreviewFrameRect mFrameRect;
		/**
		 * Gates onDrawFrame; only startRender and resumeRender set it to true.
		 */
		private boolean shouldPreview = false;
		private ScaleValue mScaleValue;
		/**
		 * Guards mSurfaceTexture, mFrameRect and mTextureId between the GL thread and the UI
		 * thread.
		 */
		private final Object mSurfaceLock = new Object();

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			Log.d(TAG, "onSurfaceCreated");
			synchronized (mSurfaceLock) {
				// If the surface is recreated without a release, the existing texture is reused.
				if (mSurfaceTexture == null) {
					mFrameRect = new PreviewFrameRect();
					mTextureId = mFrameRect.getTextureId();
					mSurfaceTexture = new SurfaceTexture(mTextureId);
					mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
						@Override
						public void onFrameAvailable(SurfaceTexture surfaceTexture) {
							requestRender();
						}
					});
				}
			}
			// Posted to the UI thread. The null check is repeated under the lock because a queued
			// stopRender may release the texture in between.
			post(new Runnable() {
				@Override
				public void run() {
					if (surfaceTextureListener != null) {
						synchronized (mSurfaceLock) {
							if (mSurfaceTexture != null) {
								surfaceTextureListener.onSurfaceTextureAvailable(mSurfaceTexture,PreviewView.this.getWidth(),PreviewView.this.getHeight());
							}
						}
					}
				}
			});
			// A new ScaleValue resets the zoom to 1x each time the surface is created.
			mScaleValue=new ScaleValue();
		}
		private SurfaceTexture getSurfaceTexture() {
			synchronized (mSurfaceLock) {
				return mSurfaceTexture;
			}
		}
		private void release() {
			Log.d(TAG, "onSurfaceReleased");
			synchronized (mSurfaceLock) {
				if (mSurfaceTexture != null) {
					mSurfaceTexture.release();
					mSurfaceTexture = null;
				}
				if (mFrameRect != null) {
					mFrameRect.release();
					mFrameRect = null;
				}
				mTextureId = -1;
			}
			// The sizes stay at -1 until the next onSurfaceChanged and startRender set them again.
			mWidgetWidth = -1;
			mWidgetHeight = -1;
			mPreviewWidthOnScreen = -1;
			mPreviewHeightOnScreen = -1;
		}
		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			Log.d(TAG, "onSurfaceChanged");
			mWidgetWidth = width;
			mWidgetHeight = height;
		}

		float getPreviewScale(){
			return mScaleValue.getScaleValue();
		}

		@Override
		public void onDrawFrame(GL10 gl) {
			if (shouldPreview) {
				if (null != mSurfaceTexture) {
					GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
					// Latches the newest camera frame into the texture; this needs the GL context
					// current, so it runs here on the GL thread.
					mSurfaceTexture.updateTexImage();
					mSurfaceTexture.getTransformMatrix(mTexMatrix);
					float currentScaleValue = mScaleValue.getScaleValue();
					Matrix.setIdentityM(model, 0);
					Matrix.scaleM(model, 0, currentScaleValue, currentScaleValue, 1.0f);
					// Worked example: at a scale of 1.5 the unit quad covers 1.5 times the view in
					// x and y, so the view shows only its central part.
					Matrix.multiplyMM(mvpMatrix, 0, project, 0, model, 0);
					mFrameRect.draw(mvpMatrix, mTexMatrix);
				}
			}
		}

		private class ScaleValue {
			private static final int DURATION = 500;
			private static final int ZOOM_IN = 0;
			private static final int ZOOM_OUT = 1;
			private long startTime;
			private int zoomMode = ZOOM_IN;
			private final float MIN_VALUE = 1.0f;
			private final float MAX_VALUE = 2.0f;
			private boolean isRunning = false;
			/**
			 * Volatile so that a read through getPreviewScale from another thread sees the latest
			 * value.
			 */
			private volatile float current = MIN_VALUE;

			void start() {
				if (!isRunning) {
					// The direction is chosen from where the last animation stopped: at 2.0 it
					// zooms out, at 1.0 it zooms in.
					if (current == MAX_VALUE) {
						zoomMode = ZOOM_OUT;
					} else if (current == MIN_VALUE) {
						zoomMode = ZOOM_IN;
					}
					startTime = System.currentTimeMillis();
					isRunning = true;
				}
			}

			boolean isRunning() {
				return isRunning;
			}

			private float getInterpolation(float input) {
				// Cosine ease-in-out mapping 0 to 1 onto 0 to 1: 0 gives 0, 0.5 gives 0.5, and 1
				// gives 1.
				return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
			}

			void updateScaleValue() {
				if (isRunning) {
					if (zoomMode == ZOOM_IN) {
						// Worked example: 250 ms after the start, t = 0.5, so current = 1 × 0.5 +
						// 1 = 1.5.
						float t = (System.currentTimeMillis() - startTime) / (float) DURATION;
						if (t >= 1.0f) {
							isRunning = false;
							current = MAX_VALUE;
						} else {
							current = (MAX_VALUE - MIN_VALUE) * getInterpolation(t) + MIN_VALUE;
						}
					} else if (zoomMode == ZOOM_OUT) {
						float t = (System.currentTimeMillis() - startTime) / (float) DURATION;
						t = Math.min(t, 1.0f);
						if (t >= 1.0f) {
							isRunning = false;
							current = MIN_VALUE;
						} else {
							// Worked example: at t = 0.25 the interpolation gives about 0.146, so
							// current ≈ 2 − 0.146 = 1.854.
							current = MAX_VALUE - (MAX_VALUE - MIN_VALUE) * getInterpolation(t);
						}
					}
				}
			}

			private float getScaleValue() {
				updateScaleValue();
				Log.d(TAG,"current scale:"+current);
				return current;
			}
		}


		void startZoom() {
			// Covers a zoom request that arrives before onSurfaceCreated has built the ScaleValue.
			if (mScaleValue == null) {
				mScaleValue = new ScaleValue();
			}
			if (!mScaleValue.isRunning()) {
				mScaleValue.start();
			}
		}

		void startRender(int cameraPreviewWidth, int cameraPreviewHeight) {
			shouldPreview = true;
			mPreviewWidthOnScreen = cameraPreviewWidth;
			mPreviewHeightOnScreen = cameraPreviewHeight;
			float widgetWidthHeightRatio=((float) mWidgetWidth) / mWidgetHeight;
			float previewWidthHeightRatio = ((float)mPreviewWidthOnScreen) / mPreviewHeightOnScreen;
			// Center-crops the preview to fill the view. Worked example: a view of 1080×1920 has a
			// ratio of 0.5625, and a preview of 1080×1440 has a ratio of 0.75. The x range is then
			// ±0.75, so the quad is 1/0.75 ≈ 1.33 times the view's width and its sides are cut
			// off.
			if (previewWidthHeightRatio > widgetWidthHeightRatio){
				Matrix.orthoM(project, 0, -widgetWidthHeightRatio/previewWidthHeightRatio, widgetWidthHeightRatio/previewWidthHeightRatio, -1.0f, 1.0f, -1.0f, 1.0f);
			}else{
				// Here the preview is taller than the view, so the y range shrinks below ±1 and
				// the top and bottom are cut off instead.
				Matrix.orthoM(project, 0, -1.0f, 1.0f, -(previewWidthHeightRatio)/widgetWidthHeightRatio, (previewWidthHeightRatio)/widgetWidthHeightRatio, -1.0f, 1.0f);
			}
			requestRender();
		}

		void pauseRender() {
			shouldPreview = false;
		}

		void resumeRender() {
			shouldPreview = true;
			requestRender();
		}

		void stopRender() {
			shouldPreview = false;
			// Frees the texture and frame rect on the GL thread, where they were created.
			release();
		}
	}
}
