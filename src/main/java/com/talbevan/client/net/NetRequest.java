/*
 * Describes one network call as public fields set directly by callers, with a long table of int
 * codes. HttpNetClient reads url in every entry point and rejects null or empty with
 * RESULT_URL_EMPTY, or an error string in requestForString. downloadFile reads requestType, where
 * REQUEST_TYPE_DOWNLOAD selects the DownloadRequest path, and postRequest reads headers.
 * Subclasses add the payload: DownloadRequest a DownloadInfo, FormRequest a RequestParams form.
 */
package com.talbevan.client.net;

import com.talbevan.client.rqt.obj.JkxRequsetBase;

import java.util.HashMap;

/**
 * No checks of its own. requestType defaults to 0, so a request not set to REQUEST_TYPE_DOWNLOAD
 * takes downloadFile's other branch, where no file name is read and a received body ends in
 * RESULT_CODE_203.
 */
public class NetRequest {
	/**
	 * Each REQUEST_CODE_n holds exactly n, and all values are distinct. Together they cover 101,
	 * 103 to 178, 180 to 198, 200 to 258, 260 to 265, 267 to 284, 286 to 366, 382, 383, 385 to 402
	 * and 404 to 416. No constant has 102, 179, 199, 259, 266, 285, 367 to 381, 384 or 403.
	 */
	public static final int REQUEST_CODE_126 = 126;
	public static final int REQUEST_CODE_127 = 127;
	public static final int REQUEST_CODE_128 = 128;
	public static final int REQUEST_CODE_129 = 129;
	public static final int REQUEST_CODE_130 = 130;
	public static final int REQUEST_CODE_131 = 131;
	public static final int REQUEST_CODE_132 = 132;
	public static final int REQUEST_CODE_133 = 133;
	public static final int REQUEST_CODE_134 = 134;
	public static final int REQUEST_CODE_135 = 135;
	public static final int REQUEST_CODE_136 = 136;
	public static final int REQUEST_CODE_137 = 137;
	public static final int REQUEST_CODE_138 = 138;
	public static final int REQUEST_CODE_139 = 139;
	public static final int REQUEST_CODE_140 = 140;
	public static final int REQUEST_CODE_141 = 141;
	public static final int REQUEST_CODE_142 = 142;
	public static final int REQUEST_CODE_143 = 143;
	public static final int REQUEST_CODE_144 = 144;
	public static final int REQUEST_CODE_145 = 145;
	public static final int REQUEST_CODE_146 = 146;
	public static final int REQUEST_CODE_147 = 147;
	public static final int REQUEST_CODE_148 = 148;
	public static final int REQUEST_CODE_149 = 149;
	public static final int REQUEST_CODE_150 = 150;
	public static final int REQUEST_CODE_151 = 151;
	/**
	 * The run jumps from 151 to 178; 152 to 177 are declared further down, after REQUEST_CODE_205.
	 */
	public static final int REQUEST_CODE_178 = 178;
	public static final int REQUEST_CODE_180 = 180;
	public static final int REQUEST_CODE_181 = 181;
	public static final int REQUEST_CODE_182 = 182;
	public static final int REQUEST_CODE_183 = 183;
	public static final int REQUEST_CODE_184 = 184;
	public static final int REQUEST_CODE_185 = 185;
	/**
	 * Declaration order is not numeric: 188 precedes 187, and 186 comes after 203, so a list
	 * copied in this order is unsorted.
	 */
	public static final int REQUEST_CODE_188 = 188;
	public static final int REQUEST_CODE_187 = 187;
	/**
	 * Shares its value with HttpNetClient.RESULT_CODE_203, as 201 to 209 overlap the client's
	 * result codes, so an int must be read by where it came from, not by value.
	 */
	public static final int REQUEST_CODE_203 = 203;
	public static final int REQUEST_CODE_186 = 186;
	public static final int REQUEST_CODE_189 = 189;
	public static final int REQUEST_CODE_190 = 190;
	public static final int REQUEST_CODE_191 = 191;
	public static final int REQUEST_CODE_192 = 192;
	public static final int REQUEST_CODE_193 = 193;
	public static final int REQUEST_CODE_194 = 194;
	public static final int REQUEST_CODE_195 = 195;
	public static final int REQUEST_CODE_196 = 196;
	public static final int REQUEST_CODE_197 = 197;
	public static final int REQUEST_CODE_198 = 198;
	/**
	 * Nothing is declared for 199, so 200 follows 198.
	 */
	public static final int REQUEST_CODE_200 = 200;
	public static final int REQUEST_CODE_201 = 201;

	public static final int REQUEST_CODE_202 = 202;
	public static final int REQUEST_CODE_204 = 204;
	public static final int REQUEST_CODE_205 = 205;

	/**
	 * 152 to 177 fill the gap left above, making 126 to 178 one unbroken range split over two
	 * places.
	 */
	public static final int REQUEST_CODE_152 = 152;

	public static final int REQUEST_CODE_153 = 153;

	public static final int REQUEST_CODE_154 = 154;

	public static final int REQUEST_CODE_155 = 155;

	public static final int REQUEST_CODE_156 = 156;

	public static final int REQUEST_CODE_157 = 157;

	public static final int REQUEST_CODE_158 = 158;

	public static final int REQUEST_CODE_159 = 159;

	public static final int REQUEST_CODE_160 = 160;

	public static final int REQUEST_CODE_161 = 161;

	public static final int REQUEST_CODE_162 = 162;

	public static final int REQUEST_CODE_163 = 163;

	public static final int REQUEST_CODE_164 = 164;

	public static final int REQUEST_CODE_165 = 165;

	public static final int REQUEST_CODE_166 = 166;

	public static final int REQUEST_CODE_167 = 167;

	public static final int REQUEST_CODE_168 = 168;

	public static final int REQUEST_CODE_169 = 169;

	public static final int REQUEST_CODE_170 = 170;

	public static final int REQUEST_CODE_171 = 171;

	public static final int REQUEST_CODE_172 = 172;

	public static final int REQUEST_CODE_173 = 173;

	public static final int REQUEST_CODE_174 = 174;

	public static final int REQUEST_CODE_175 = 175;

	public static final int REQUEST_CODE_176 = 176;

	public static final int REQUEST_CODE_177 = 177;
	// /////////// DownLoad 下载类型
	public static final int REQUEST_TYPE_DOWNLOAD = 100;

	/**
	 * REQUEST_TYPE_DOWNLOAD just above is a type compared with requestType, not a code; its 100
	 * matches HttpNetClient.RESULT_SUCCESS with no link between them. From here, 232 to 257 come
	 * before 206 to 231.
	 */
	public static final int REQUEST_CODE_232 = 232;
	public static final int REQUEST_CODE_233 = 233;
	public static final int REQUEST_CODE_234 = 234;
	public static final int REQUEST_CODE_235 = 235;
	public static final int REQUEST_CODE_236 = 236;
	public static final int REQUEST_CODE_237 = 237;
	public static final int REQUEST_CODE_238 = 238;
	public static final int REQUEST_CODE_239 = 239;
	public static final int REQUEST_CODE_240 = 240;
	public static final int REQUEST_CODE_241 = 241;
	public static final int REQUEST_CODE_242 = 242;
	public static final int REQUEST_CODE_243 = 243;
	public static final int REQUEST_CODE_244 = 244;
	public static final int REQUEST_CODE_245 = 245;
	public static final int REQUEST_CODE_246 = 246;
	public static final int REQUEST_CODE_247 = 247;
	public static final int REQUEST_CODE_248 = 248;
	public static final int REQUEST_CODE_249 = 249;
	public static final int REQUEST_CODE_250 = 250;
	public static final int REQUEST_CODE_251 = 251;
	public static final int REQUEST_CODE_252 = 252;
	public static final int REQUEST_CODE_253 = 253;
	public static final int REQUEST_CODE_254 = 254;
	public static final int REQUEST_CODE_255 = 255;
	public static final int REQUEST_CODE_256 = 256;
	public static final int REQUEST_CODE_257 = 257;
	public static final int REQUEST_CODE_206 = 206;
	public static final int REQUEST_CODE_207 = 207;
	public static final int REQUEST_CODE_208 = 208;
	public static final int REQUEST_CODE_209 = 209;
	public static final int REQUEST_CODE_210 = 210;
	public static final int REQUEST_CODE_211 = 211;
	public static final int REQUEST_CODE_212 = 212;
	public static final int REQUEST_CODE_213 = 213;
	public static final int REQUEST_CODE_214 = 214;
	public static final int REQUEST_CODE_215 = 215;
	public static final int REQUEST_CODE_216 = 216;
	public static final int REQUEST_CODE_217 = 217;
	public static final int REQUEST_CODE_218 = 218;
	public static final int REQUEST_CODE_219 = 219;
	public static final int REQUEST_CODE_220 = 220;
	public static final int REQUEST_CODE_221 = 221;
	public static final int REQUEST_CODE_222 = 222;
	public static final int REQUEST_CODE_223 = 223;
	public static final int REQUEST_CODE_224 = 224;
	public static final int REQUEST_CODE_225 = 225;
	public static final int REQUEST_CODE_226 = 226;
	public static final int REQUEST_CODE_227 = 227;
	public static final int REQUEST_CODE_228 = 228;
	public static final int REQUEST_CODE_229 = 229;
	public static final int REQUEST_CODE_230 = 230;
	public static final int REQUEST_CODE_231 = 231;
	/**
	 * Stands alone between blocks; nothing is declared for 102.
	 */
	public static final int REQUEST_CODE_101 = 101;

	/**
	 * 287 to 312 come before 258 to 286, which follow.
	 */
	public static final int REQUEST_CODE_287 = 287;
	public static final int REQUEST_CODE_288 = 288;
	public static final int REQUEST_CODE_289 = 289;
	public static final int REQUEST_CODE_290 = 290;
	public static final int REQUEST_CODE_291 = 291;
	public static final int REQUEST_CODE_292 = 292;
	public static final int REQUEST_CODE_293 = 293;
	public static final int REQUEST_CODE_294 = 294;
	public static final int REQUEST_CODE_295 = 295;
	public static final int REQUEST_CODE_296 = 296;
	public static final int REQUEST_CODE_297 = 297;
	public static final int REQUEST_CODE_298 = 298;
	public static final int REQUEST_CODE_299 = 299;
	public static final int REQUEST_CODE_300 = 300;
	public static final int REQUEST_CODE_301 = 301;
	public static final int REQUEST_CODE_302 = 302;
	public static final int REQUEST_CODE_303 = 303;
	public static final int REQUEST_CODE_304 = 304;
	public static final int REQUEST_CODE_305 = 305;
	public static final int REQUEST_CODE_306 = 306;
	public static final int REQUEST_CODE_307 = 307;
	public static final int REQUEST_CODE_308 = 308;
	public static final int REQUEST_CODE_309 = 309;
	public static final int REQUEST_CODE_310 = 310;
	public static final int REQUEST_CODE_311 = 311;
	public static final int REQUEST_CODE_312 = 312;

	/**
	 * 259 is skipped, and 266 after 265.
	 */
	public static final int REQUEST_CODE_258 = 258;
	public static final int REQUEST_CODE_260 = 260;
	public static final int REQUEST_CODE_261 = 261;
	public static final int REQUEST_CODE_262 = 262;
	public static final int REQUEST_CODE_263 = 263;
	public static final int REQUEST_CODE_264 = 264;
	public static final int REQUEST_CODE_265 = 265;
	public static final int REQUEST_CODE_267 = 267;
	public static final int REQUEST_CODE_268 = 268;
	public static final int REQUEST_CODE_269 = 269;
	public static final int REQUEST_CODE_270 = 270;
	public static final int REQUEST_CODE_271 = 271;
	public static final int REQUEST_CODE_272 = 272;
	public static final int REQUEST_CODE_273 = 273;
	public static final int REQUEST_CODE_274 = 274;
	public static final int REQUEST_CODE_275 = 275;
	public static final int REQUEST_CODE_276 = 276;
	public static final int REQUEST_CODE_277 = 277;
	public static final int REQUEST_CODE_278 = 278;
	public static final int REQUEST_CODE_279 = 279;
	public static final int REQUEST_CODE_280 = 280;
	public static final int REQUEST_CODE_281 = 281;
	public static final int REQUEST_CODE_282 = 282;
	public static final int REQUEST_CODE_283 = 283;
	public static final int REQUEST_CODE_284 = 284;
	/**
	 * Closes the run at 286, with 285 skipped.
	 */
	public static final int REQUEST_CODE_286 = 286;
	public static final int REQUEST_CODE_103 = 103;
	/**
	 * 339 to 364 come before 313 to 338, which follow.
	 */
	public static final int REQUEST_CODE_339 = 339;
	public static final int REQUEST_CODE_340 = 340;
	public static final int REQUEST_CODE_341 = 341;
	public static final int REQUEST_CODE_342 = 342;
	public static final int REQUEST_CODE_343 = 343;
	public static final int REQUEST_CODE_344 = 344;
	public static final int REQUEST_CODE_345 = 345;
	public static final int REQUEST_CODE_346 = 346;
	public static final int REQUEST_CODE_347 = 347;
	public static final int REQUEST_CODE_348 = 348;
	public static final int REQUEST_CODE_349 = 349;
	public static final int REQUEST_CODE_350 = 350;
	public static final int REQUEST_CODE_351 = 351;
	public static final int REQUEST_CODE_352 = 352;
	public static final int REQUEST_CODE_353 = 353;
	public static final int REQUEST_CODE_354 = 354;
	public static final int REQUEST_CODE_355 = 355;
	public static final int REQUEST_CODE_356 = 356;
	public static final int REQUEST_CODE_357 = 357;
	public static final int REQUEST_CODE_358 = 358;
	public static final int REQUEST_CODE_359 = 359;
	public static final int REQUEST_CODE_360 = 360;
	public static final int REQUEST_CODE_361 = 361;
	public static final int REQUEST_CODE_362 = 362;
	public static final int REQUEST_CODE_363 = 363;
	public static final int REQUEST_CODE_364 = 364;

	public static final int REQUEST_CODE_313 = 313;
	public static final int REQUEST_CODE_314 = 314;
	public static final int REQUEST_CODE_315 = 315;
	public static final int REQUEST_CODE_316 = 316;
	public static final int REQUEST_CODE_317 = 317;
	public static final int REQUEST_CODE_318 = 318;
	public static final int REQUEST_CODE_319 = 319;
	public static final int REQUEST_CODE_320 = 320;
	public static final int REQUEST_CODE_321 = 321;
	public static final int REQUEST_CODE_322 = 322;
	public static final int REQUEST_CODE_323 = 323;
	public static final int REQUEST_CODE_324 = 324;
	public static final int REQUEST_CODE_325 = 325;
	public static final int REQUEST_CODE_326 = 326;
	public static final int REQUEST_CODE_327 = 327;
	public static final int REQUEST_CODE_328 = 328;
	public static final int REQUEST_CODE_329 = 329;
	public static final int REQUEST_CODE_330 = 330;
	public static final int REQUEST_CODE_331 = 331;
	public static final int REQUEST_CODE_332 = 332;
	public static final int REQUEST_CODE_333 = 333;
	public static final int REQUEST_CODE_334 = 334;
	public static final int REQUEST_CODE_335 = 335;
	public static final int REQUEST_CODE_336 = 336;
	public static final int REQUEST_CODE_337 = 337;
	public static final int REQUEST_CODE_338 = 338;

	public static final int REQUEST_CODE_104 = 104;

	/**
	 * 408 to 416 come before 365 to 407, again out of numeric order.
	 */
	public static final int REQUEST_CODE_408 = 408;
	public static final int REQUEST_CODE_409 = 409;

	public static final int REQUEST_CODE_410 = 410;
	public static final int REQUEST_CODE_411 = 411;
	public static final int REQUEST_CODE_412 = 412;
	public static final int REQUEST_CODE_413 = 413;
	public static final int REQUEST_CODE_414 = 414;
	public static final int REQUEST_CODE_415 = 415;
	public static final int REQUEST_CODE_416 = 416;

	/**
	 * After 366 the values jump to 382; 367 to 381 and 384 have no constant.
	 */
	public static final int REQUEST_CODE_365 = 365;
	public static final int REQUEST_CODE_366 = 366;
	public static final int REQUEST_CODE_382 = 382;
	public static final int REQUEST_CODE_383 = 383;
	public static final int REQUEST_CODE_385 = 385;
	public static final int REQUEST_CODE_386 = 386;
	public static final int REQUEST_CODE_387 = 387;
	public static final int REQUEST_CODE_388 = 388;
	public static final int REQUEST_CODE_389 = 389;
	public static final int REQUEST_CODE_390 = 390;
	public static final int REQUEST_CODE_391 = 391;
	public static final int REQUEST_CODE_392 = 392;
	public static final int REQUEST_CODE_393 = 393;
	public static final int REQUEST_CODE_394 = 394;
	public static final int REQUEST_CODE_395 = 395;
	public static final int REQUEST_CODE_396 = 396;
	public static final int REQUEST_CODE_397 = 397;
	public static final int REQUEST_CODE_398 = 398;
	public static final int REQUEST_CODE_399 = 399;
	public static final int REQUEST_CODE_400 = 400;
	public static final int REQUEST_CODE_401 = 401;
	public static final int REQUEST_CODE_402 = 402;

	/**
	 * 403 is skipped before 404 to 407.
	 */
	public static final int REQUEST_CODE_404 = 404;
	public static final int REQUEST_CODE_405 = 405;
	public static final int REQUEST_CODE_406 = 406;
	public static final int REQUEST_CODE_407 = 407;
	/**
	 * 105 to 125 close the table; with 103 and 104 declared earlier and 126 onward above, they
	 * complete the range 103 to 178.
	 */
	public static final int REQUEST_CODE_105 = 105;
	public static final int REQUEST_CODE_106 = 106;
	public static final int REQUEST_CODE_107 = 107;
	public static final int REQUEST_CODE_108 = 108;
	public static final int REQUEST_CODE_109 = 109;
	public static final int REQUEST_CODE_110 = 110;
	public static final int REQUEST_CODE_111 = 111;
	public static final int REQUEST_CODE_112 = 112;
	public static final int REQUEST_CODE_113 = 113;
	public static final int REQUEST_CODE_114 = 114;
	public static final int REQUEST_CODE_115 = 115;
	public static final int REQUEST_CODE_116 = 116;
	public static final int REQUEST_CODE_117 = 117;
	public static final int REQUEST_CODE_118 = 118;
	public static final int REQUEST_CODE_119 = 119;
	public static final int REQUEST_CODE_120 = 120;
	public static final int REQUEST_CODE_121 = 121;
	public static final int REQUEST_CODE_122 = 122;
	public static final int REQUEST_CODE_123 = 123;
	public static final int REQUEST_CODE_124 = 124;
	public static final int REQUEST_CODE_125 = 125;
	/**
	 * 请求的类型
	 */
	public int requestType;
	/**
	 * 请求中的地址
	 */
	public String url;

	/**
	 * 可以取消
	 */
	public boolean cancelable;

	/**
	 * 数据加载的监听器
	 */
	public NetCallback listener;

	/**
	 * 请求对象
	 */
	public JkxRequsetBase requestBody;
	/**
	 * Read only by postRequest in the code shown, and a null map adds nothing. downloadFile does
	 * not read it.
	 */
	public HashMap<String, String> headers;

	/**
	 * 构造方法
	 */
	public NetRequest() {

	}
}
