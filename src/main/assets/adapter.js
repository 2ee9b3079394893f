// Placeholder adapter copied into every downloaded game: lets the page call the app's bridge.
window.callNative = function (method, data) {
    return JSON.parse(_dsbridge.call(method, JSON.stringify({data: data}))).data;
};
