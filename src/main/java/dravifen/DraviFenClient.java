/*
 * Client-only entry point that registers the renderers for the five companion entities and then
 * the receivers that open each companion's interaction screen from a server payload.
 */
package dravifen;

import dravifen.client.BakuClientNetworking;
import dravifen.client.FlatClientNetworking;
import dravifen.client.KuromiClientNetworking;
import dravifen.client.MelodyClientNetworking;
import dravifen.client.SweetPianoClientNetworking;
import dravifen.client.renderer.BakuRenderer;
import dravifen.client.renderer.FlatRenderer;
import dravifen.client.renderer.KuromiRenderer;
import dravifen.client.renderer.MelodyRenderer;
import dravifen.client.renderer.SweetPianoRenderer;

import net.fabricmc.api.ClientModInitializer;

public class DraviFenClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		MelodyRenderer.registerClient();
		KuromiRenderer.registerClient();
		FlatRenderer.registerClient();
		BakuRenderer.registerClient();
		SweetPianoRenderer.registerClient();
		// Each receiver builds its screen inside client().execute, so screen creation is queued on
		// the client's main thread.
		MelodyClientNetworking.register();
		KuromiClientNetworking.register();
		FlatClientNetworking.register();
		BakuClientNetworking.register();
		SweetPianoClientNetworking.register();
	}
}
