/*
 * Stand-in for the update server (www.app-updates.example: ad filter file, version number) and the
 * cross-promotion server (www.crosspromo.example: promotion list and images), which cannot be had.
 * It serves, over HTTP on 127.0.0.1, the files under a folder laid out as <folder>/<host>/<path>
 * (the project's copy: stubs/server-files). The app reaches it as its HTTP proxy (the JVM's
 * http.proxyHost/http.proxyPort), so it answers proxy requests, whose request line carries the
 * absolute URL, by that URL's host and path; the URLs in the app stay as they are.
 */
package com.melneria.updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class UpdateServer
{
	private final File pasta;
	private HttpServer servidor;

	public UpdateServer(File pasta)
	{
		this.pasta = pasta;
	}

	/** Starts on a free port of 127.0.0.1 and returns that port. */
	public int Iniciar() throws IOException
	{
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		servidor.createContext("/", this::Responder);
		servidor.start();
		return servidor.getAddress().getPort();
	}

	public void Parar()
	{
		servidor.stop(0);
	}

	private void Responder(HttpExchange troca) throws IOException
	{
		URI uri = troca.getRequestURI();
		File ficheiro = new File(pasta, uri.getHost() + uri.getPath());
		byte[] dados = ficheiro.isFile() ? Files.readAllBytes(ficheiro.toPath()) : new byte[0];
		troca.sendResponseHeaders(ficheiro.isFile() ? 200 : 404, dados.length > 0 ? dados.length : -1);
		try (OutputStream os = troca.getResponseBody())
		{
			os.write(dados);
		}
	}
}
