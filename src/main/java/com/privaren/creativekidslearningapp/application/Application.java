package com.privaren.creativekidslearningapp.application;

import androidx.multidex.MultiDexApplication;

import com.privaren.creativekidslearningapp.listener.BaseUIListener;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Handler;

public class Application extends MultiDexApplication{

	public final static String TAG = Application.class.getName();
	/**
	 * Singleton instance of {@link Application} that is instanciate automaticly when
	 * Activity are created in manifest
	 */
	private static Application _instance;

	private final Handler _handler;

	/**
	 * Executor use to commit code on background thread
	 */
	private final ExecutorService bgExecuter;

	private boolean close;

	private String applicationLocal;

	/**
	 * Singleton method that return the Application instance
	 * 
	 * @return
	 */
	public static Application getInstance() {
		if (_instance == null) {
			_instance = new Application();
		}
		return _instance;
	}

	/**
	 * All UI Listener
	 */
	private Map<Class<? extends BaseUIListener>, Collection<? extends BaseUIListener>> uiListener;

	public Application() {
		super();

		// Initialise le singleton
		_instance = this;
		_handler = null;

		// Creer l'executeur du background thread
		bgExecuter = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				return null;
			}
		});

		// Initialise la dictionnary de listener UI
		close = false;
		uiListener = new HashMap<Class<? extends BaseUIListener>, Collection<? extends BaseUIListener>>();

	}

	/**
	 * Add UI listener for communication with UI activities
	 * 
	 * @param <T>
	 * @param clazz
	 * @param listener
	 */
	public <T extends BaseUIListener> void addUIListener(Class<T> clazz, T listener) {
	  getOrCreateUiListener(clazz).add(listener);
	}

	/**
	 * Remove UI listener
	 * 
	 * @param <T>
	 * @param clazz
	 * @param listener
	 */
	public <T extends BaseUIListener> void removeUIListener(Class<T> clazz, T listener) {
	  getOrCreateUiListener(clazz).remove(listener);
	}

	/**
	 * Get all UI listener
	 * 
	 * @param <T>
	 * @param clazz
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends BaseUIListener> Collection<T> getUIListeners(Class<T> clazz) {
		synchronized (this) {
			try
	        {
	            if(close) return Collections.emptyList();

	            return Collections.synchronizedCollection((Collection<T>) getOrCreateUiListener(clazz));
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	        }
			return Collections.emptyList();
		}
	}

	/**
	 * Internal method used to get Collection of {@link BaseUIListener}
	 * 
	 * @param clazz
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private synchronized <T extends BaseUIListener> Collection<T> getOrCreateUiListener(Class<T> clazz) {
	    Collection<T> result = null;
	    try
	    {
	    	result = (Collection<T>) uiListener.get(clazz);
	    	if (result == null) {
	    		result = new CopyOnWriteArrayList<T>();
	    		uiListener.put(clazz, result);
	    	}
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
		return result;
	}

}
