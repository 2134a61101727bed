package de.madvertise.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the madvertise SDK's MadvertiseView: a plain banner view (the SDK takes no id from
 * its caller). While fetching is enabled it answers each request on the main thread with a
 * loaded banner; the first request is its own, made when fetching is first enabled.
 */
public class MadvertiseView extends TextView
{
	public interface MadvertiseViewCallbackListener
	{
		void onLoaded(boolean sucesso, MadvertiseView vista);

		void onError(Exception erro);

		void onIllegalHttpStatusCode(int codigo, String mensagem);

		String keywords();

		String query();
	}

	private MadvertiseViewCallbackListener ouvinte;
	private boolean buscaActiva = true;
	private boolean primeiroPedidoFeito = false;

	public MadvertiseView(Context contexto)
	{
		super(contexto);
		setText("madvertise banner");
	}

	public void setMadvertiseViewCallbackListener(MadvertiseViewCallbackListener ouvinte)
	{
		this.ouvinte = ouvinte;
	}

	/** Nothing refreshes by itself here, whatever the interval. */
	public void SetTimer(int segundos)
	{
	}

	/** No request thread runs here. */
	public void stopRequestThread()
	{
	}

	public void setFetchingAdsEnabled(boolean activa)
	{
		buscaActiva = activa;
		if (activa && !primeiroPedidoFeito) requestNewAd(false);
	}

	public void requestNewAd(boolean animar)
	{
		if (!buscaActiva) return;
		primeiroPedidoFeito = true;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (ouvinte != null) ouvinte.onLoaded(true, MadvertiseView.this);
			}
		});
	}
}
