package android.net.http;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * Stand-in for android.net.http.AndroidHttpClient (gone from SDK 35): an HttpClient that hands
 * every request on to the Apache HttpComponents client, which honours the JVM's proxy settings
 * (http.proxyHost / http.proxyPort). Plain http only: the Android classes carry an older
 * org.apache.http.conn.ssl that breaks the client's TLS socket factory.
 */
@SuppressWarnings("deprecation")
public final class AndroidHttpClient extends CloseableHttpClient
{
	private final CloseableHttpClient cliente;

	private AndroidHttpClient(CloseableHttpClient cliente)
	{
		this.cliente = cliente;
	}

	public static AndroidHttpClient newInstance(String agente)
	{
		BasicHttpClientConnectionManager ligacoes = new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
			.register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
		return new AndroidHttpClient(HttpClientBuilder.create().useSystemProperties().setUserAgent(agente)
			.setConnectionManager(ligacoes).build());
	}

	@Override
	protected CloseableHttpResponse doExecute(HttpHost alvo, HttpRequest pedido, HttpContext contexto) throws IOException
	{
		return cliente.execute(alvo, pedido, contexto);
	}

	@Override
	public void close()
	{
		try
		{
			cliente.close();
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public HttpParams getParams()
	{
		return cliente.getParams();
	}

	@Override
	public ClientConnectionManager getConnectionManager()
	{
		return cliente.getConnectionManager();
	}
}
