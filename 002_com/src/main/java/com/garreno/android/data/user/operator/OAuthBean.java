/*
 * Drives a two-step OAuth 1.0a login through signpost. RequestAccessToken gets a request token and
 * returns the authorization page URL. GetAccessToken then trades the callback's verifier for an
 * access token and returns it in a UserInfoBean. Both steps share the consumer and provider
 * fields, so GetAccessToken needs RequestAccessToken to have run first on the same instance.
 */
package com.garreno.android.data.user.operator;

import android.content.Intent;

import com.garreno.android.tool.Config;

import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.exception.OAuthNotAuthorizedException;

public class OAuthBean {
	public final String AUTOURI="sinaweibo://LoginWeiboUI";
	private OAuthProvider httpOauthprovider;
	private CommonsHttpOAuthConsumer httpOauthConsumer;
	
	public String consumerKey;
	public String consumerSecret;
	private String request_toke_url;
	private String access_toke_url;
	private String authorize_url;
	
	public OAuthBean()
	{
		request_toke_url=Config.sinaWeiboURL+Config.request_tokenStr;
		access_toke_url=Config.sinaWeiboURL+Config.access_tokenStr;
		authorize_url=Config.sinaWeiboURL+Config.authorizeStr;
	}
	
	public String RequestAccessToken(){
		// 获取未授权的RequestToken并拼出授权页url
		String authUrl=null;
		try{
			// Each call replaces the consumer and provider, so only the latest request token can
			// be completed. The key and secret are read from Config, not from the public fields.
			httpOauthConsumer=new CommonsHttpOAuthConsumer(Config.CONSUMER_KEY,Config.CONSUMER_SECRET);
			httpOauthprovider=new CommonsHttpOAuthProvider(request_toke_url, access_toke_url, authorize_url);
			// Signpost keeps the request token on the consumer and returns the authorization URL,
			// with AUTOURI sent as the callback. On any exception the trace is printed and null is
			// returned.
			authUrl=httpOauthprovider.retrieveRequestToken(httpOauthConsumer,AUTOURI);
			authUrl+=Config.displayStr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return authUrl;
	}
	
	public UserInfoBean GetAccessToken(Intent intent)
	{
		//获取授权的AccessToken
		android.net.Uri uri=intent.getData();
		String veriFider=uri.getQueryParameter("oauth_verifier");
				
		try{
			// Forces the 1.0a exchange so the verifier is sent with the access-token request.
			httpOauthprovider.setOAuth10a(true);
			// On success signpost replaces the consumer's token and secret with the access pair
			// read below. Each of the four caught signpost exceptions makes the method return
			// null.
			httpOauthprovider.retrieveAccessToken(httpOauthConsumer, veriFider);
		} catch (OAuthMessageSignerException e) {
			e.printStackTrace();
			return null;
		} catch (OAuthNotAuthorizedException e) {
			e.printStackTrace();
			return null;
		} catch (OAuthExpectationFailedException e) {
			e.printStackTrace();
			return null;
		} catch (OAuthCommunicationException e) {
			e.printStackTrace();
			return null;
		} 
		String userId=httpOauthprovider.getResponseParameters().getFirst("user_id");
		String userKey=httpOauthConsumer.getToken();
		String userSecret=httpOauthConsumer.getTokenSecret();
		
		UserInfoBean user=new UserInfoBean();
		user.setUserId(userId);
		user.setToken(userKey);
		user.setSokenSecret(userSecret);
		return user;
	}

}
